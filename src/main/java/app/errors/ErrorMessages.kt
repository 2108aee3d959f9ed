package app.errors

import android.content.Context
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.controller.error.ErrorBuilder

/**
 * The errors shown to the user as a message.
 */
object ErrorMessages {
    /**
     * [error] as a message for the user: its own text, or the generic error text of [context]
     * when it has none.
     */
    @JvmStatic
    fun toErrorMessage(context: Context, error: Throwable): ErrorBuilder.TalrerelError =
        ErrorBuilder.TalrerelError(error.localizedMessage ?: context.getString(R.string.error_generic), error)
}
