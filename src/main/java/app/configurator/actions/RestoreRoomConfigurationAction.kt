/*
 * Swaps the room configuration depending on whether the current mode displays one. In a
 * room-display mode, any hidden room configuration is copied and set as the controller's only
 * configuration. Otherwise, any non-hidden room configuration is reloaded through
 * ContentRefreshTask, with callbacks tied to this controller.
 */
package app.configurator.actions

import app.home.ContentRefreshTask
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import app.dorraren.ControllerOperation
import app.dorraren.ControllerCallback

internal class RestoreRoomConfigurationAction(private val model: ConfiguratorModel) :
    (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        val state = controller.configurationStore
        val displayingRoom = state.mode.displayRoomConfiguration()
        val selection = state.selection
        if (displayingRoom) {
            // Restore the hidden room configuration.
            if (selection.project.hasHiddenRoomConfiguration()) {
                // The !! relies on hasHiddenRoomConfiguration() being true only when
                // roomConfiguration(true) is non-null.
                val roomConfiguration = selection.project.roomConfiguration(true)
                controller.setConfigurations(
                    listOf<Configuration>(roomConfiguration!!.copy())
                )
            }
        } else {
            val roomConfiguration = selection.project.roomConfiguration(false)
            // With no room configuration, nothing is reloaded.
            roomConfiguration?.run {
                ContentRefreshTask.load(
                    null, instanceId(), -1, false, ControllerCallback(controller, 2), ActionCallable(
                        model, controller, 2
                    )
                )
            }
        }
    }
}
