package app.rating

import app.bootstrap.AppController

object RatingStateGetter : () -> Any? {

    /**
     * Reads from appComponent on every call; nothing is cached here.
     */
    override fun invoke() = AppController.appComponent.ratingState()
}
