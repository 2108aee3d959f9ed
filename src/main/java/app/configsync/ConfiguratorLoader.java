/*
 * Builds configuration selections and hands them to the router controller so the configurator can
 * load them. openConfigurator and openProject put the selection into a ConfigurationLoader2, which
 * is stored in the caller's DisposableRegistry under the shared key "ConfiguratorOpennerKey". The
 * exceptions are configurations with a predefined project and openConfiguratorById, which first
 * download or read the configuration through CoreUtils callbacks. loadState resets furniture
 * variants and then does one of two things: it parks the selection as a pending load while the
 * router is disabled, or it closes the toolbox if needed and calls loadSelection. applyLoadState
 * combines the model statuses of a selection's configurations into a single status.
 */
package app.configsync;

import app.bootstrap.AppController;
import static app.bootstrap.AppController.ServiceLocator;
import app.configuration.selection.ConfigurationSelection;
import app.configuration.selection.LoadMode;
import app.configurator2.ToolboxPresenter;
import app.configurator2.ToolboxType;
import app.controller.BaseController;
import app.core.CoreUtils;
import app.ui.ConfiguratorCallback;
import app.dorraren.ControllerOperation;
import com.badlogic.gdx.math.Quaternion;
import geometry.ConfigurationTransformation;
import com.badlogic.gdx.math.Vector3;
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d;
import com.talrerel.osmose.core.model.enums.project.EnvironmentType;
import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.Project;


import java.util.Iterator;
import java.util.Objects;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Triple;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every member is static; the receiver argument of applyLoadState and validate is used only for a
 * getClass call, which throws if it is null.
 */
public final class ConfiguratorLoader {

    public static final ConfiguratorLoader INSTANCE = new ConfiguratorLoader();

    /**
     * Emits a single ModelStatus: VALID when the project has no configurations, otherwise the
     * result of folding the per-configuration statuses.
     */
    public static final Observable applyLoadState(ConfiguratorLoader configuratorLoader, ConfigurationSelection selection) {
        configuratorLoader.getClass();
        if (selection.project.allConfigurations().isEmpty()) {
            Observable just = Observable.just(ModelStatus.VALID);
            Intrinsics.checkNotNullExpressionValue(just, "{\n            Observable.just(VALID)\n        }");
            return just;
        }
        // Each configuration is mapped through ConfigurationValidator, and reduce folds the
        // statuses left to right; for statuses A, B and C the reducer sees (A, B) first and then
        // (that result, C).
        Maybe reduced = Observable.fromIterable((Iterable) selection.project.allConfigurations()).map(ConfigurationValidator.INSTANCE).reduce(new com.google.android.exoplayer2.drm.e());
        ModelStatus defaultState = ModelStatus.VALID;
        reduced.getClass();
        Objects.requireNonNull(defaultState, "defaultItem is null");
        // reduce gives an empty Maybe only for an empty stream, and defaultIfEmpty turns that case
        // into VALID, so the Observable always emits exactly one item.
        Observable observableK = reduced.defaultIfEmpty(defaultState).toObservable();
        Intrinsics.checkNotNullExpressionValue(observableK, "fromIterable(state.proje…pty(VALID).toObservable()");
        return observableK;
    }

    public static void loadState(ConfigurationSelection configurationSelection) {
        // The resolved 3D mode is used only when the load has to be deferred, where it becomes the
        // first element of pendingLoad.
        Mode3d mode3dResolveMode3d = CoreUtils.resolveMode3d(configurationSelection);
        Project project = configurationSelection.project;
        Iterator<Configuration> it = project.allConfigurations().iterator();
        // Furniture defaults are reset on every configuration before either path below runs.
        while (it.hasNext()) {
            Configuration next = it.next();
            if (next.hasFurniture()) {
                next.furniture().resetDefaultVariant();
            }
        }
        AppController.locator.getClass();
        // While the router controller is disabled, nothing is loaded now: the mode and selection
        // are stored as pendingLoad with a null third element, and the app is asked to refresh.
        if (!((BaseController) ServiceLocator.getRouter()).enabled) {
            ControllerOperation controllerOperation = (ControllerOperation) ServiceLocator.getRouter();
            controllerOperation.getClass();
            controllerOperation.pendingLoad = new Triple(mode3dResolveMode3d, configurationSelection, null);
            ServiceLocator.getAppImplementation().refresh();
            return;
        }
        ToolboxPresenter toolboxPresenter = ((ControllerOperation) ServiceLocator.getRouter()).toolbox;
        // The open toolbox is dismissed only if it declares that it closes on a furniture change.
        if (toolboxPresenter.toolbox.getCloseOnFurnitureChange()) {
            toolboxPresenter.setToolbox(ToolboxType.NO_TOOLBOX);
        }
        // Every branch ends in loadSelection; the only difference is whether the selection's state
        // may be rewritten first.
        if (ServiceLocator.getAppImplementation().isAvailable()) {
            if (configurationSelection.state.isClean()) {
                ((ControllerOperation) ServiceLocator.getRouter()).loadSelection(configurationSelection);
            } else {
                // Adding configurations to a ROOM_3D environment while the router's current mode
                // does not display the room configuration becomes a clean configuration load. For
                // example, ADD_CONFIGURATIONS in that situation is switched to CLEAN_LOAD_CONFIG.
                if (configurationSelection.state == LoadMode.ADD_CONFIGURATIONS && project.environment().type() == EnvironmentType.ROOM_3D && !((ControllerOperation) ServiceLocator.getRouter()).selection.mode.displayRoomConfiguration()) {
                    configurationSelection.setState(LoadMode.CLEAN_LOAD_CONFIG);
                }
                ((ControllerOperation) ServiceLocator.getRouter()).loadSelection(configurationSelection);
            }
        } else {
            ((ControllerOperation) ServiceLocator.getRouter()).loadSelection(configurationSelection);
        }
    }

    public static final void openConfigurator(LoadMode loadMode, DisposableRegistry disposableRegistry, Configuration configuration, Consumer consumer) {
        Intrinsics.checkNotNullParameter(disposableRegistry, "subscriptions");
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(loadMode, "loadMode");
        // A configuration that references a predefined project is downloaded first, and
        // ConfiguratorCallback carries the registry, the mode and the configuration on to finish
        // the open.
        if (configuration.predefinedProject() != null) {
            CoreUtils.subscribeConfigurationDownload(disposableRegistry, configuration, new ConfiguratorCallback(disposableRegistry, loadMode, configuration, consumer, 2), consumer);
            return;
        }
        // Otherwise a new selection holding only this configuration is built with the requested
        // mode, and its loader takes the place of any earlier entry stored under the shared key.
        ConfigurationSelection configurationSelection = new ConfigurationSelection();
        configurationSelection.state = loadMode;
        configurationSelection.project.addConfiguration(configuration);
        disposableRegistry.replace("ConfiguratorOpennerKey", new ConfigurationLoader2(configurationSelection, consumer));
    }

    public static final void openConfiguratorById(DisposableRegistry disposableRegistry, long configurationId, LoadMode loadMode, Consumer consumer) {
        Intrinsics.checkNotNullParameter(disposableRegistry, "subscriptions");
        Intrinsics.checkNotNullParameter(loadMode, "loadMode");
        Intrinsics.checkNotNullParameter(consumer, "onError");
        // The configuration is read by id with a null second argument, ConfigurationReadCallback
        // continues the open with the registry and the mode, and consumer receives errors.
        CoreUtils.subscribeConfigurationReading(configurationId, null, disposableRegistry, new ConfigurationReadCallback(disposableRegistry, loadMode, consumer), consumer);
    }

    /**
     * Opens project with its transformations, the load mode following from that.
     */
    public static void openProject(DisposableRegistry disposableRegistry, Consumer consumer, Project project) {
        // Mask 24 sets bits 8 and 16, so the full overload discards the null mode and the false
        // flag passed here and uses its own defaults.
        openProject(disposableRegistry, consumer, project, null, false, 24, null);
    }

    public static void openProject(DisposableRegistry disposableRegistry, Consumer consumer, Project project, LoadMode loadMode, boolean withoutTransformations, int defaultsMask, Object marker) {
        // Bit 8 of defaultsMask discards the given loadMode and bit 16 discards
        // withoutTransformations; marker is never read.
        if ((defaultsMask & 8) != 0) {
            loadMode = null;
        }
        if ((defaultsMask & 16) != 0) {
            withoutTransformations = false;
        }
        Intrinsics.checkNotNullParameter(disposableRegistry, "subscriptions");
        Intrinsics.checkNotNullParameter(consumer, "onError");
        Intrinsics.checkNotNullParameter(project, "project");
        ConfigurationSelection configurationSelection = new ConfigurationSelection();
        Project project2 = configurationSelection.project;
        project.copyIn(project2);
        // With no explicit mode, true gives CLEAN_LOAD_PROJECT_NO_TRANSFORMATIONS and false gives
        // CLEAN_LOAD_PROJECT_WITH_TRANSFORMATIONS.
        if (loadMode == null) {
            loadMode = withoutTransformations ? LoadMode.CLEAN_LOAD_PROJECT_NO_TRANSFORMATIONS : LoadMode.CLEAN_LOAD_PROJECT_WITH_TRANSFORMATIONS;
        }
        configurationSelection.setState(loadMode);
        // Each configuration in the selection's project gets a zero translation and libGDX's
        // default identity quaternion, so it sits at the origin without rotation.
        if (withoutTransformations) {
            Iterator<Configuration> it = project2.configurations.values().iterator();
            while (it.hasNext()) {
                it.next().setTransformations(new ConfigurationTransformation(new Vector3(), new Quaternion()));
            }
        }
        // The same key as in openConfigurator, so opening a project replaces a pending
        // single-configuration open and the other way round.
        disposableRegistry.replace("ConfiguratorOpennerKey", new ConfigurationLoader2(configurationSelection, consumer));
    }

    public static final void validate(ConfiguratorLoader configuratorLoader, ConfigurationSelection configurationSelection) {
        configuratorLoader.getClass();
        // Runs loadState only; nothing else is checked here.
        loadState(configurationSelection);
    }
}
