/*
 * Reports any throwable to the app implementation, first wrapped as a silent error.
 */
package app.bootstrap

import app.debug.report.StateLogger

object ErrorReporter : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppController.appImplementation.report(StateLogger.wrapSilentError(e).error)
    }
}
