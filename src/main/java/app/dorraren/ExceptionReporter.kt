/*
 * When run as a task, hands the stored exception to the ScreenshotController's onScreenshotError.
 */
package app.dorraren

class ExceptionReporter(private val presenter: ScreenshotController, private val exception: Exception) : (ChooserPresenter) -> Unit {
    override operator fun invoke(p1: ChooserPresenter) {
        presenter.onScreenshotError(exception)
    }
}
