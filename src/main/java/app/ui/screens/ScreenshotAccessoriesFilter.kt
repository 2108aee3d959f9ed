/*
 * Forwards the all-accessories screenshots action to the service locator's router, which must be a
 * ControllerOperation.
 */
package app.ui.screens

import app.bootstrap.ServiceLocator
import app.events2.UserAction
import app.dorraren.ControllerOperation

internal class ScreenshotAccessoriesFilter : (ScreenHolder) -> Unit {
    override fun invoke(holder: ScreenHolder) {
        (ServiceLocator.getRouter() as ControllerOperation)
            .onAction(UserAction.SCREENSHOTATOR_SCREENSHOTS_ACCESSORIES_ALL)
    }
}
