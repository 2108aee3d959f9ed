/*
 * Records the visibility on the presenter and toggles SetPoiiActivated on every visualization
 * fragment through runAfterAttach. When withInstance is set, it also starts an info-POI command on
 * show or a reset manipulation on hide. Unlike ModeSwitchWithInstance, it never changes the
 * toolbox type.
 */
package app.configurator2

import app.command.ManipulationCommand
import app.command.ShowInfoPoiCommand
import app.dorraren.ControllerOperation
import app.visualization.SetPoiiActivated
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.InstanceResetAction

class RoomModeSwitchOp(
    val controller: ToolboxPresenter,
    val visible: Boolean,
    val withInstance: Boolean
) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        controller.displayed = visible
        if (visible) {
            var config = controllerOp.configurationStore.selection.currentConfiguration()
            // A room configuration is treated like no selection, so the id sent below falls back
            // to -1L.
            if (config != null && config.isRoom()) config = null
            controllerOp.fragmentHost.fragments.forEach { listener ->
                (listener as VisualizationMainFragment).runAfterAttach(SetPoiiActivated(isActivated = true))
            }
            if (withInstance) {
                val toolboxAction = ToolboxAction(controller, 1)
                // For example, a selected non-room configuration sends its instanceId as
                // furnitureId, while none or a room sends -1L; the command runs in both cases.
                val id = if (config != null) {
                    config.instanceId()
                } else -1L
                // clearCache is always true, and a ToolboxAction is the success callback with no
                // error callback.
                ShowInfoPoiCommand().apply {
                    furnitureId = id
                    clearCache = true
                    errorCallback = null
                    callback = toolboxAction
                }.run()
            }
        } else {
            // On hide the reset command runs before the deactivation is queued on the fragments.
            if (withInstance) {
                val resetAction = InstanceResetAction(7)
                ManipulationCommand(2).apply {
                    errorCallback = null
                    callback = resetAction
                }.run()
            }
            controllerOp.fragmentHost.fragments.forEach { listener ->
                (listener as VisualizationMainFragment).runAfterAttach(SetPoiiActivated(isActivated = false))
            }
        }
    }
}
