/*
 * Reports the share-output action to the router on each call; the screen holder argument is
 * unused.
 */
package app.ui.screens

import app.bootstrap.ServiceLocator
import app.events2.UserAction

class ShareOutputTracker : (ScreenholderImpl) -> Unit {

    override fun invoke(
        @Suppress("UNUSED_PARAMETER") screenholder: ScreenholderImpl,
    ) = ServiceLocator.getRouter().onAction(UserAction.SCREENSHOTATOR_SHARE_OUTPUT)

}
