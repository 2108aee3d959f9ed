package app.navigation

import android.content.res.Configuration
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.seguin.R

/**
 * Shows a message at the bottom of a BaseActivity, to run on the UI thread; an empty message shows
 * nothing.
 *
 * A duration of 0 or less gives the long default. A message with a tag is not shown again while
 * one with the same tag is on screen. Unless displayRegardlessOfOrientation, nothing is shown
 * while the screen's orientation is not the one that the layout is made for (during a rotation).
 * onDismiss runs once the message is gone.
 */
class DisplayMessageTask(
    private val activity: BaseActivity,
    private val message: String?,
    private val durationMs: Int,
    private val tag: String?,
    private val onDismiss: (() -> Unit)?,
    private val displayRegardlessOfOrientation: Boolean,
) : Runnable {
    override fun run() {
        if (message.isNullOrEmpty() || activity.isFinishing || activity.isDestroyed) return
        if (!displayRegardlessOfOrientation) {
            val landscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (landscape != activity.resources.getBoolean(R.bool.is_landscape)) return
        }
        val root = activity.findViewById<ViewGroup>(R.id.activity_base_root) ?: return
        if (tag != null) {
            for (i in 0 until root.childCount) {
                if (root.getChildAt(i).tag == tag) return
            }
        }
        val snackbar = Snackbar.make(
            root,
            message,
            if (durationMs > 0) durationMs else Snackbar.LENGTH_LONG,
        )
        snackbar.view.tag = tag
        onDismiss?.let { dismiss ->
            // With a tag, the tag labels the message's action (the add-to-cart message's "display
            // cart" opens the cart); without, it runs once the message is gone.
            if (tag != null) snackbar.setAction(tag) { dismiss() } else
            snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    dismiss()
                }
            })
        }
        snackbar.show()
    }
}
