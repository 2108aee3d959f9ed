package storemode

import store.mode.StoreModeHelper

/**
 * What the store mode knows of the app's state: whether a video is playing, during which the
 * screen stays on whatever the store hours.
 */
object StoreModeState {
    @JvmStatic
    @Volatile
    var isVideoPlaying: Boolean = false

    /** The helper that applies the store mode's keep-screen-on state to the activities. */
    @JvmStatic
    val helper: StoreModeHelper
        get() = StoreModeHelper
}
