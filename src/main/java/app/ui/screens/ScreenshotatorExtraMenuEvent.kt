package app.ui.screens

import app.bootstrap.ServiceLocator
import app.events2.UserAction

/**
 * The screenshotator's entry beyond the listed ones: exporting the current project (as JSON); the
 * screenholder argument is ignored.
 */
class ScreenshotatorExtraMenuEvent : (ScreenholderImpl) -> Unit {

    override fun invoke(
        @Suppress("UNUSED_PARAMETER") screenholder: ScreenholderImpl,
    ) = ServiceLocator.getRouter().onAction(UserAction.SCREENSHOTATOR_EXPORT_JSON_CURRENT)

}
