/*
 * Reacts to model events by updating the chooser presenter and its toolbox, configuration store
 * and product list. Progress updates are sent on to every registered progress listener.
 * Configuration changes may close or hide the toolbox, and then always schedule a
 * FurnitureChangeHandler. Project changes save or create the project through ProjectManager,
 * refresh prices and the product list, and always schedule a reset of selection modes. Shade
 * rotation data becomes a RotateTextureCommand on the configuration's instance.
 */
package app.dorraren;

import static app.bootstrap.AppController.ServiceLocator;
import app.command.RotateTextureCommand;
import app.command.TextureTarget;
import app.configuration.selection.LoadProgress;
import app.configuration.selection.ModelListener;
import app.configurator.furniture.ProductListLoadAction;
import app.configurator2.FurnitureChangeHandler;
import app.configurator2.ResetSelectionModesAction;
import app.configurator2.ToolboxPresenter;
import app.configurator2.ToolboxType;
import app.data.DataLayerAccessorsKt;
import app.events2.ProgressListener;
import app.project.flow.ProjectCreatedCallback;
import app.project.flow.ProjectManager;
import com.talrerel.osmose.core.model.configuration.ModelConfiguration;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.core.model.utils.parts.ShadeRotationData;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.ManipCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Observes changes to underlying model and updates UI
 */
public final class ModelSyncListener implements ModelListener {

    /**
     * The presenter whose toolbox, stores and listeners every callback here reads or drives.
     */
    public final ChooserPresenter presenter;

    public ModelSyncListener(
            final ChooserPresenter presenter
    ) {
        this.presenter = presenter;
    }

    @Override
    public final void onProgress(final LoadProgress newProgress) {
        Intrinsics.checkNotNullParameter(newProgress, "newProgress");
        // The listener set is cast unchecked. Every element must be a ProgressListener.
        for (final ProgressListener listener : (Set<ProgressListener>) presenter.stateListener.listeners) {
            listener.onProgressChanged(newProgress);
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration next) {
        // A null configuration is treated the same as a room.
        final boolean isRoomCase = (next == null) || next.isRoom();
        // The toolbox is also closed for a non-room configuration that is not using POIs.
        final boolean shouldReset = isRoomCase || next != null && !next.isUsingPOIs(false);
        if (shouldReset) {
            ToolboxPresenter.updateOpenStateDefault(presenter.toolbox, false, false, null, 6, null);
        }
        // The toolbox is hidden when the selection model is not in album mode, in the room or null
        // case, or when nothing is the current configuration.
        if (!ChooserPresenter.requirePresenter(presenter).selectionModel.isInAlbum()
                || isRoomCase
                || ChooserPresenter.requirePresenter(presenter).selectionModel.getCurrentConfiguration() == null) {
            ToolboxPresenter.requestDisplayedDefault(presenter.toolbox, false, false, 2, null);
        }
        // This is scheduled in every case, after the checks above, and it receives next even when
        // next is null.
        presenter.toolbox.schedule(new FurnitureChangeHandler(presenter.toolbox, next));
    }

    @Override
    public final void onProjectChanged(
            final Project project,
            final boolean displayProductList,
            final Collection added,
            final Collection modified,
            final Collection removed,
            final boolean resetOnRecap,
            final boolean skipProductListRefresh
    ) {
        Intrinsics.checkNotNullParameter(project, "project");
        Intrinsics.checkNotNullParameter(added, "added");
        Intrinsics.checkNotNullParameter(modified, "modified");
        Intrinsics.checkNotNullParameter(removed, "removed");
        boolean handled;
        // Prices, the product list and the save for user-saved projects are handled only when at
        // least one collection is non-empty.
        if (!added.isEmpty() || !modified.isEmpty() || !removed.isEmpty()) {
            // For a project saved for the user, handled becomes true, so the save or create step
            // below is skipped. With automatic saving on, the project is saved with callbacks 0
            // and 1. With automatic saving off, the project is only marked modified, and only when
            // skipProductListRefresh is set.
            if (project.isSavedForUser()) {
                DataLayerAccessorsKt.getVersionData();
                if (ModelConfiguration.isProjectSavingAutomaticEnabled) {
                    ((ProjectManager) ServiceLocator.getNavigator())
                            .saveProject(
                                    project,
                                    added,
                                    modified,
                                    removed,
                                    new ControllerCallback(presenter, 0),
                                    new ControllerCallback(presenter, 1)
                            );
                } else if (skipProductListRefresh) {
                    ChooserPresenter.requirePresenter(presenter).selectionModel.project.setModified();
                }
                handled = true;
            } else {
                // When the project is not saved for the user, handled stays false, so the project
                // still reaches the save or create step below.
                if (skipProductListRefresh) {
                    ChooserPresenter.requirePresenter(presenter).selectionModel.project.setModified();
                }
                handled = false;
            }
            // The price action runs only while the configuration toolbox is the active one.
            if (presenter.toolbox.toolbox
                    == ToolboxType.CONFIGURATION) {
                presenter.runAction(
                        PriceConfigurableAction.INSTANCE
                );
            }
            // resetOnRecap suppresses the product list reload.
            if (!resetOnRecap) {
                presenter.productList.post(new ProductListLoadAction(presenter.productList));
            }
        } else {
            handled = false;
        }
        // This step is reached when no changes were reported, or when the project is not saved for
        // the user. For example, a saved project with one removed item that is not saved for the
        // user goes through saveProject with callbacks 1 and 2. A never-saved project with three
        // empty collections goes through createProject.
        if (!handled) {
            if (project.isSaved()) {
                ((ProjectManager) ServiceLocator.getNavigator())
                        .saveProject(
                                project,
                                added,
                                modified,
                                removed,
                                new ControllerCallback(presenter, 1),
                                new ControllerCallback(presenter, 2)
                        );
            } else {
                final ProjectManager navigator = (ProjectManager) ServiceLocator.getNavigator();
                navigator.createProject(
                        project,
                        true,
                        new ProjectCreatedCallback(navigator, 0)
                );
            }
        }
        // This is scheduled on every call, whichever branch ran above.
        presenter.toolbox.schedule(new ResetSelectionModesAction(presenter.toolbox, displayProductList));
    }

    @Override
    public final void applyShadeRotation(
            final Configuration configuration,
            final ShadeRotationData rotationData
    ) {
        // Each rotation target becomes one TextureTarget built from its material and parent id,
        // and the targets keep their order.
        final List<ShadeRotationData.ShadeRotationTarget> rotationDataRotations = rotationData.rotations;
        Intrinsics.checkNotNullExpressionValue(rotationDataRotations, "rotationData.rotations");
        final Iterable<ShadeRotationData.ShadeRotationTarget> rotations = rotationDataRotations;
        // 10 is the fallback capacity used when the size of the iterable is unknown.
        final ArrayList textureTargets = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(rotations, 10));
        for (final ShadeRotationData.ShadeRotationTarget target : rotations) {
            final TextureTarget textureTarget = new TextureTarget(target.material, target.parentId);
            textureTargets.add(textureTarget);
        }
        final TextureTarget[] targets = (TextureTarget[]) textureTargets.toArray(new TextureTarget[0]);
        // This callback runs if the rotation fails. No success callback is set.
        final ManipCallback onError = new ManipCallback(1);
        final float newRotationOffset = rotationData.newRotationOffset;
        // The rotation applies to this configuration's instance, and includeChildren is false, so
        // children of the instance are not included.
        final long itemId = configuration.instanceId();
        final RotateTextureCommand command = new RotateTextureCommand();
        // The angle is the new rotation offset as given, not an increment computed here.
        command.angle = newRotationOffset;
        command.targets = targets;
        command.furnitureId = itemId;
        command.includeChildren = false;
        command.callback = null;
        command.errorCallback = onError;
        command.submit();
    }
}
