package app.messages

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows [message] at the bottom of this view for a long while; with [actionText] and [action], the
 * message offers a button that runs [action].
 */
fun View.displayMessage(message: String, actionText: String? = null, action: (() -> Unit)? = null) {
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
    if (actionText != null && action != null) {
        snackbar.setAction(actionText) { action() }
    }
    snackbar.show()
}
