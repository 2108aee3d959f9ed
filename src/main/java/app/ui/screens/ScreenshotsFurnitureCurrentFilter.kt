/*
 * Ignores the holder and sends SCREENSHOTATOR_SCREENSHOTS_FURNITURE_CURRENT to the configurator
 * after casting it to ControllerOperation.
 */
package app.ui.screens

import app.bootstrap.AppController
import app.dorraren.ControllerOperation
import app.events2.UserAction

internal class ScreenshotsFurnitureCurrentFilter :
    (ScreenHolder) -> Unit {
    override fun invoke(holder: ScreenHolder) {
        (AppController.configurator() as ControllerOperation).onAction(UserAction.SCREENSHOTATOR_SCREENSHOTS_FURNITURE_CURRENT)
    }
}
