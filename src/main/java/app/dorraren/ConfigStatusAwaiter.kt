/*
 * Suspends until the controller's capture controller has its capture results.
 */
package app.dorraren

suspend fun ConfigStatusAwaiter(controller: ChooserPresenter) {
  controller.captureController.awaitCaptureResults()
}
