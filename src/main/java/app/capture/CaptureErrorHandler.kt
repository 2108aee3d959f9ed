/*
 * Handles a failure while creating a capture. It first reports the error through the current
 * service locator, wrapped with the localized capture-creation error text. Then it dispatches
 * ResetStateAction on the coordinator, which hides the dialog.
 */
package app.capture

import app.bootstrap.ServiceLocator
import common.ErrorTextProvider
import app.debug.report.StateLogHelper
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.application.Strings

class CaptureErrorHandler(
    private val instance: CaptureCoordinator,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        ServiceLocator.current().report(
            StateLogHelper.wrapError(
                ErrorTextProvider(Model.instance().text(Strings.ERROR_CAPTURE_CREATION), 5, error),
            ).state,
        )
        instance.dispatch(ResetStateAction)
    }
}
