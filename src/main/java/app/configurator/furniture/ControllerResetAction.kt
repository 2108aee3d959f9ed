/*
 * Resets the service state for the controller operation, passing null, then detaches that
 * operation from the service.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

class ControllerResetAction(
    private val owner: ConfigurationService,
) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        owner.resetState(controllerOp, null)
        controllerOp.detach(owner)
    }
}
