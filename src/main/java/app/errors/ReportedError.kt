package app.errors

/**
 * An error handed to the activity's error handling: [exception] is what gets reported (silently,
 * see BaseActivity.handleError).
 */
class ReportedError private constructor(val exception: Throwable) {
    companion object {
        @JvmStatic
        fun of(exception: Throwable): ReportedError = ReportedError(exception)
    }
}
