/*
 * Hands the configurator, cast to ControllerOperation, the user action that exports the current
 * models; the holder is unused.
 */
package app.ui.screens

import app.bootstrap.AppController
import app.events2.UserAction
import app.dorraren.ControllerOperation

class ScreenshotatorExportModelsCurrentFilter :
    (ScreenHolder) -> Unit {
    override operator fun invoke(holder: ScreenHolder) {
        (AppController.configurator() as ControllerOperation).onAction(UserAction.SCREENSHOTATOR_EXPORT_MODELS_CURRENT)
    }
}
