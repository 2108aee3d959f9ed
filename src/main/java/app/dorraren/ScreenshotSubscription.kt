/*
 * Subscribes to screenshot results and hands each resulting file, or any error, to the screenshot
 * controller; the caller holds the returned Disposable and disposes it to stop delivery.
 */
package app.dorraren

import app.bootstrap.ConfiguratorViews
import app.screenshot.ScreenshotComponent
import io.reactivex.rxjava3.disposables.Disposable

internal class ScreenshotSubscription(private val operation: ControllerOperation) :
    Function0<Disposable> {
    override operator fun invoke(): Disposable {
        val screenshots = operation.screenshotController()
        // Each result passes through ScreenshotInfoMapper and then ScreenshotFileMapper before
        // observeOn, so only the file and error handlers are moved onto the view's main scheduler.
        return ScreenshotComponent.screenshotResults()
            .toFlowable()
            .toObservable()
            .map(ScreenshotInfoMapper(screenshots))
            .map(
                ScreenshotFileMapper
            )
            .observeOn(ConfiguratorViews.current().mainScheduler())
            .subscribe(
                FileResultHandler(screenshots)::invoke, ErrorReporter(screenshots)::invoke
            )
    }
}
