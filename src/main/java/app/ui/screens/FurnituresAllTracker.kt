/*
 * Reports the all-furnitures screenshot action to the router on each call; the screen holder
 * argument is ignored.
 */
package app.ui.screens

import app.bootstrap.ServiceLocator
import app.events2.UserAction

class FurnituresAllTracker : (ScreenholderImpl) -> Unit {

    override fun invoke(
        @Suppress("UNUSED_PARAMETER") screenholder: ScreenholderImpl,
    ) = ServiceLocator.getRouter().onAction(UserAction.SCREENSHOTATOR_SCREENSHOTS_FURNITURES_ALL)

}
