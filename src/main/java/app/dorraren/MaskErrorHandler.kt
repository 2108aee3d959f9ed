/*
 * Reports a mask-creation failure. It puts the localised mask-creation error text and the cause
 * into an ErrorTextProvider, then StateLogHelper wraps that provider and its state is reported to
 * the view.
 */
package app.dorraren

import app.bootstrap.ConfiguratorView
import app.debug.report.StateLogHelper
import common.ErrorTextProvider
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.application.Strings

class MaskErrorHandler(private val presenter: ConfiguratorView) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val message = Model.instance().text(Strings.ERROR_MASK_CREATION)
        val wrapped = StateLogHelper.wrapError(ErrorTextProvider(message, 6, error))
        presenter.report(wrapped.state)
    }
}
