package app.configurator.furniture

import app.dorraren.ControllerOperation

/**
 * Utility which stops the controller of the given operation.
 */
object ControllerStopper : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        // Stops the operation's own controller. It holds no state, so one instance serves every
        // call.
        controllerOp.controller.stop()
    }
}
