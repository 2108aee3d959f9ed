package app.visualization

import android.view.View

/**
 * Runs action on every click. Kind 0 serves the back button of the marker actions and kind 1 the
 * main view of the tutorial; both close the marker menu the same way.
 */
class ActionMenuClickListener(private val action: () -> Unit, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        action()
    }
}
