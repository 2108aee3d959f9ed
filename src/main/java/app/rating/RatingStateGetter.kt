package app.rating

import app.bootstrap.AppController

object RatingStateGetter : () -> Any? {

    /**
     * Reads the user engagement type from the app implementation on every call; nothing is cached here.
     */
    override fun invoke() = AppController.appImplementation.getSelectionState()
}
