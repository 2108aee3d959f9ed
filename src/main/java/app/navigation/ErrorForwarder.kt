/*
 * Adapts HomeActivity.onError to a function type, so error reporting can be passed around as a
 * lambda.
 */
package app.navigation

import com.talrerel.osmose.android.activities.HomeActivity
import com.talrerel.osmose.core.controller.error.ErrorBuilder

class ErrorForwarder(
    private val home: HomeActivity
) : (ErrorBuilder.TalrerelError) -> Unit {
    override fun invoke(error: ErrorBuilder.TalrerelError) = home.onError(error)
}
