/*
 * Wraps an error with StateLogHelper and reports the wrapped error's state to the view.
 */
package app.dorraren

import app.bootstrap.ConfiguratorView
import app.debug.report.StateLogHelper

class ErrorHandler(private val presenter: ConfiguratorView) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val wrapped = StateLogHelper.wrapError(error)
        presenter.report(wrapped.state)
    }
}
