/*
 * Puts the controller's configuration store into IDLE, passing true as setState's second argument.
 */
package app.configurator.actions

import app.dorraren.ControllerOperation

object SetIdleStateAction : (ControllerOperation) -> Unit {
    override fun invoke(controller: ControllerOperation) {
        controller.configurationStore.setState(ControllerState.IDLE, true)
    }
}
