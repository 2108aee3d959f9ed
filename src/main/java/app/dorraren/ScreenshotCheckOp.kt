/*
 * Walks the fragments hosted by the controller. For each one it asks the screenshot controller for
 * its pending request and reads the request's project flag when the request has options.
 */
package app.dorraren

internal class ScreenshotCheckOp(
    private val screenshots: ScreenshotController,
) : Function1<ControllerOperation, Unit> {
    override fun invoke(controller: ControllerOperation) {
        controller.fragmentHost.fragments.forEach {
            val request = screenshots.pendingRequest()
            if (request != null && request.options != null) {
                request.options!!.isProjectScreenshot
            }
            it.javaClass
        }
    }
}
