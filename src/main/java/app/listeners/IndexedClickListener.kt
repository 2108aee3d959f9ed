package app.listeners

import android.view.View
import app.bootstrap.ServiceLocator
import app.events2.UserAction

/**
 * Click listener of the configurator's tutorial steps: each [index] sends its user action to the
 * configurator's main controller.
 */
class IndexedClickListener(private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        ServiceLocator.router.onAction(
            when (index) {
                // White page, first step: take the photo of the room.
                12 -> UserAction.WHITEPAGE_TAKE_PHOTO
                // AR with no furniture placed: pick one in the catalogue.
                13 -> UserAction.ADD_FURNITURE
                // White page, second step: keep the photo.
                14 -> UserAction.WHITEPAGE_VALIDATE
                // White page, second step: take the photo again.
                15 -> UserAction.WHITEPAGE_OPEN_CAMERA
                else -> throw IllegalArgumentException("Unknown tutorial click $index")
            }
        )
    }
}
