/*
 * Adapts an activity into a function object that forwards each error to its onError.
 */
package app.home

import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.core.controller.error.ErrorBuilder

internal class ErrorHandlerReference(private val receiver: BaseActivity) :
    Function1<ErrorBuilder.TalrerelError, Unit> {

    override fun invoke(error: ErrorBuilder.TalrerelError) {
        receiver.onError(error)
    }
}
