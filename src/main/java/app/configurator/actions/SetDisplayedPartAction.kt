/*
 * Stores value as the displayed part, then reapplies the 3D mode with the given reset flag.
 */
package app.configurator.actions

import app.dorraren.ControllerOperation

internal class SetDisplayedPartAction(
    private val value: Short,
    private val owner: Model3dManager,
    private val reset: Boolean
) : (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        val controllerState = controller.configurationStore
        controllerState.displayedPart = value
        owner.applyMode(controller, reset)
    }
}
