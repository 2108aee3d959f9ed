/*
 * Records the new visibility on the presenter and toggles the POI flag on every visualization
 * fragment through runAfterAttach. Depending on withInstance, it either anchors on the current
 * configuration or resets the manipulated instance. On show, the activation is queued before any
 * command runs. On hide, the reset command runs first, an open configuration toolbox is closed,
 * and the deactivation is queued last.
 */
package app.configurator2

import app.display.DisplayConfiguration
import app.command.ManipulationCommand
import app.command.ShowConfigOrUnloadCommand
import app.dorraren.ControllerOperation
import app.visualization.SetPoicActivated
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.InstanceResetAction

/**
 * Shows or hides the toolbox and switches the POI state of the visualization fragments.
 *
 * @param withInstance True to anchor the current configuration when shown, or to reset the instance when hidden.
 * @param callback Callback handed to the anchoring command.
 */
class ModeSwitchWithInstance(
    val controller: ToolboxPresenter,
    val visible: Boolean,
    val withInstance: Boolean,
    val callback: DisplayConfiguration?
) : (ControllerOperation) -> Unit {

    override fun invoke(controllerOp: ControllerOperation) {
        // displayed takes the new value before any branch, so it is set even when there is no
        // configuration and nothing else starts.
        this.controller.displayed = visible
        val config = controllerOp.configurationStore.selection.currentConfiguration()
        if (visible) {
            controllerOp.fragmentHost.fragments.forEach { listener ->
                (listener as VisualizationMainFragment).runAfterAttach(SetPoicActivated(isActivated = true))
            }
            // Without an instance the presenter is asked to display with false and true; with an
            // instance, a ToolboxAction handed to the anchoring command takes that place.
            if (!withInstance) controller.requestDisplayed(false, true)
            // With no current configuration, showing with withInstance does nothing beyond the POI
            // activation.
            if (config != null && withInstance) {
                val toolboxAction = ToolboxAction(controller, 0)
                val instanceId = config.instanceId()
                val anchorDelegate = callback
                // Inside apply the name callback resolves to the command's own property, which is
                // why the class parameter is first copied to anchorDelegate and then set as
                // target.
                ShowConfigOrUnloadCommand(0).apply {
                    anchorId = instanceId
                    furnitureId = -1
                    target = anchorDelegate
                    restoreAnchor = true
                    errorCallback = null
                    callback = toolboxAction
                }.run()
            }
        } else {
            // Hiding with an instance runs a ManipulationCommand whose callback is an
            // InstanceResetAction, with no error callback set.
            if (withInstance) {
                val resetAction = InstanceResetAction(6)
                ManipulationCommand(1).apply {
                    errorCallback = null
                    callback = resetAction
                }.run()
            }
            // Only the configuration toolbox is closed; any other toolbox type stays as it is.
            if (this.controller.toolbox == ToolboxType.CONFIGURATION) {
                // Close the configuration toolbox
                controller.toolbox = ToolboxType.NO_TOOLBOX
            }
            controllerOp.fragmentHost.fragments.forEach { listener ->
                (listener as VisualizationMainFragment).runAfterAttach(SetPoicActivated(isActivated = false))
            }
        }
    }
}
