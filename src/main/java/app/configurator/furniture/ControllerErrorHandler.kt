package app.configurator.furniture

import app.dorraren.ControllerOperation

/**
 * Handle any error which occurs in this controller.
 */
class ControllerErrorHandler(
    private val controller: ConfigurationService,
    private val error: Throwable,
) : (ControllerOperation) -> Unit {
    /**
     * The error is fixed at construction; each call reports it against the operation passed in.
     */
    override fun invoke(controllerOp: ControllerOperation) {
        controller.onError(controllerOp, error)
    }
}
