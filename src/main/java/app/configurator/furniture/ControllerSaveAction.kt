/*
 * Asks the service to save the current state for the controller operation it receives.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

class ControllerSaveAction(
    private val owner: ConfigurationService,
) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        owner.saveCurrent(controllerOp)
    }
}
