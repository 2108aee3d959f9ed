/*
 * When run as a task, hands the stored error to the ScreenshotController's onScreenshotError.
 */
package app.dorraren

/**
 * Error reporting task for [ScreenshotController].
 */
class ErrorReporter2(private val presenter: ScreenshotController, private val error: Throwable) : (ChooserPresenter) -> Unit {
    override operator fun invoke(p1: ChooserPresenter) {
        presenter.onScreenshotError(error)
    }
}
