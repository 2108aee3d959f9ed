/*
 * Reacts to an opacity checkbox for one instance inside one configuration. On each change it finds
 * the configuration in the router's store selection and writes the checked state into that
 * instance's opacity. It then submits a SetOpacityCommand for the same ids and passes the
 * configuration to ConfigurationSync with the store's listener and the selection's project. When
 * the configuration is absent, nothing happens.
 */
package app.chooser;

import android.widget.CompoundButton;

import com.talrerel.osmose.core.model.objects.runtime.Configuration;
import com.talrerel.osmose.core.model.objects.runtime.Project;
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.ManipulationCallback;

import java.util.Collection;

import static app.bootstrap.AppController.ServiceLocator;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.command.SetOpacityCommand;
import app.dorraren.ControllerOperation;
import app.dorraren.ModelSyncListener;
import app.configuration.selection.ConfigurationSelection;
import app.configuration.selection.ConfigurationStore;
import app.configuration.selection.ConfigurationSync;
import selection.SyncListener;

public final class InstanceOpacityListener
implements CompoundButton.OnCheckedChangeListener {
    /** The ID of the {@link Configuration} containing the instance. */
    public final long configurationId;

    /** The ID of the instance whose opacity is toggled. */
    public final long instanceId;

    public InstanceOpacityListener(
            final long configurationId, final long instanceId) {
        this.configurationId = configurationId;
        this.instanceId = instanceId;
    }

    @Override
    public void onCheckedChanged(
            final CompoundButton checkboxView,
            final boolean isChecked) {
        // The router must be a ControllerOperation. Its store supplies both the selection read
        // here and the listener used for the sync below.
        final ConfigurationStore configurationStore = ((ControllerOperation) ServiceLocator.getRouter()).configurationStore;
        final ConfigurationSelection selection = configurationStore.selection;
        final Configuration configuration = selection.findConfiguration(configurationId);
        if (configuration != null) {
            configuration.instanceState(instanceId).setOpaque(isChecked);

            // The listener is cast to ModelSyncListener to reach its presenter, whose store
            // decides the blending flag.
            final ModelSyncListener syncListener = (ModelSyncListener) configurationStore.listener();
            final ManipulationCallback callback = new ManipulationCallback(0);
            final Configuration initialConfiguration = syncListener.presenter.configurationStore.selection.findConfiguration(configurationId);
            // Blending is requested when the presenter's store lacks the configuration or its
            // instance there is not opaque. An opaque instance there gives false.
            final boolean needsBlending =
                    initialConfiguration == null || !initialConfiguration.instanceState(instanceId).isOpaque();
            final SetOpacityCommand command = new SetOpacityCommand();
            command.blending = needsBlending;
            // The configuration id goes into furnitureId and the instance id into anchorId, with
            // recursive off.
            command.furnitureId = configurationId;
            command.anchorId = instanceId;
            command.recursive = false;
            command.callback = null;
            command.errorCallback = callback;
            command.submit();
            final SyncListener state = configurationStore.listener();
            final Project project = selection.project;
            // The updated configuration is the only element of the middle list, with empty lists
            // on either side.
            ConfigurationSync.sync(
                    state, project, false, EmptyList.INSTANCE, (Collection) CollectionsKt.listOf(configuration), EmptyList.INSTANCE, false, true, 32, null);
        }
    }
}
