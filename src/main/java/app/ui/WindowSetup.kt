package app.ui

import android.app.Activity
import android.view.WindowManager

/**
 * Shows [activity] full screen (without the status bar), or with it again when [fullscreen] is
 * false. Called before the activity sets its content.
 */
@JvmOverloads
fun setFullscreen(activity: Activity, fullscreen: Boolean = true) {
    if (fullscreen) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    } else {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
