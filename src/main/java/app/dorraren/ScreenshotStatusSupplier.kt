/*
 * Subscribes to the screenshot component's screenshot mode stream, found through ComponentManager.
 * Values go to ScreenshotTrigger and errors to ThreeDErrorHandler, both bound to the controller's
 * screenshot controller.
 */
package app.dorraren

import app.rx.observe
import app.screenshot.ScreenshotComponent
import com.talrerel.toolbox.editiontools.component_manager.ComponentManager

class ScreenshotStatusSupplier(
    private val controller: ControllerOperation,
) : () -> Any? {
    override fun invoke(): Any? =
        (ComponentManager.get(ScreenshotComponent.KEY) as ScreenshotComponent)
            .modeScreenshot()
            .let { observe(it) }
            .subscribe(
                ScreenshotTrigger(
                    controller.screenshotController,
                ),
                ThreeDErrorHandler(
                    controller.screenshotController,
                ),
            )
}
