/*
 * Wraps the error with StateLogHelper.wrapSilentError and hands the resulting state to the view's
 * report.
 */
package app.dorraren

import app.bootstrap.ConfiguratorView
import app.debug.report.StateLogHelper

class ErrorMessageAction(
    private val presenter: ConfiguratorView,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        StateLogHelper
            .wrapSilentError(error)
            .let { presenter.report(it.state) }
    }
}
