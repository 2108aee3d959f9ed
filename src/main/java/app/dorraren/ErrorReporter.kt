/*
 * Reports the wrapped error state to the app implementation first. It then queues a
 * ControllerErrorAction so the product list shows the error and refreshes.
 */
package app.dorraren

import app.bootstrap.ServiceLocator
import app.debug.report.StateLogHelper

class ErrorReporter(
    private val presenter: ScreenshotController,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val implementation = ServiceLocator.getAppImplementation()
        StateLogHelper
            .wrapSilentError(error)
            .state
            .let { implementation.report(it) }
        presenter.controllerOp(ControllerErrorAction(error))
    }
}
