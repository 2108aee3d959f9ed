/*
 * Reports the tools-opening action to the router, the same action ToolsOpeningTracker sends; the
 * holder is unused.
 */
package app.ui.screens

import app.bootstrap.ServiceLocator
import app.events2.UserAction

class ToolsOpenedTracker : (ScreenholderImpl) -> Unit {

    override fun invoke(
        @Suppress("UNUSED_PARAMETER") screenholder: ScreenholderImpl,
    ) = ServiceLocator.getRouter().onAction(UserAction.SCREENSHOTATOR_TOOLS_OPENING)

}
