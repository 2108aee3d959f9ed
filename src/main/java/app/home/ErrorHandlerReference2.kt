/*
 * Function adapter that forwards every error report it receives to the given activity's onError.
 */
package app.home

import app.debug.report.ErrorReport
import com.talrerel.osmose.android.activities.BaseActivity

internal class ErrorHandlerReference2(private val receiver: BaseActivity) : Function1<ErrorReport, Unit> {
    override fun invoke(p1: ErrorReport) {
        receiver.onError(p1)
    }
}
