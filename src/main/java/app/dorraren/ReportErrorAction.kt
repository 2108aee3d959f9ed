/*
 * Wraps the throwable as a silent error with StateLogger and reports the resulting state to the
 * controller.
 */
package app.dorraren

import app.bootstrap.ConfiguratorView
import app.debug.report.StateLogger

internal class ReportErrorAction(private val controller: ConfiguratorView) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        controller.report(StateLogger.wrapSilentError(error).state)
    }
}
