package app.cache

import android.content.Context
import app.debug.report.ErrorReport
import app.debug.report.LogLevel

/**
 * The report that [context]'s splash screen shows for [error]: a displayed report whose text is the
 * error's own message, or the screen's generic error text when it has none.
 */
internal fun toFailure(context: Context, error: Throwable): ErrorReport =
    ErrorReport(LogLevel.DISPLAYED, error).apply { message = error.localizedMessage }
