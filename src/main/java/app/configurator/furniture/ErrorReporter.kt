/*
 * Captures a throwable and, when invoked, reports it through the service for the given controller
 * operation.
 */
package app.configurator.furniture

import app.dorraren.ControllerOperation

class ErrorReporter(
    private val owner: ConfigurationService,
    private val error: Throwable,
) : (ControllerOperation) -> Unit {
    override fun invoke(controllerOp: ControllerOperation) {
        owner.reportError(controllerOp, error)
    }
}
