/*
 * Reports a throwable to the configurator view by wrapping it, together with the localized
 * mask-creation error text and the value 6, in an ErrorTextProvider and sending the wrapped
 * error's state.
 */
package app.dorraren

import app.bootstrap.ConfiguratorView
import app.debug.report.StateLogger
import common.ErrorTextProvider
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.application.Strings

internal class MaskCreationErrorHandler(private val view: ConfiguratorView) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        view.report(
            StateLogger.wrapError(
                ErrorTextProvider(
                    Model.instance().text(Strings.ERROR_MASK_CREATION), 6, throwable
                )
            ).state
        )
    }
}
