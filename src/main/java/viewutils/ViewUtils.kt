package viewutils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui.whenLaidOut

/**
 * An animation of a view (fade, slide...), set up and then started.
 */
typealias ViewAnimation = app.ui.ViewAnimator

/**
 * Sets [padding] (in pixels) on the chosen sides of [view]; the other sides keep theirs.
 */
fun applyPadding(view: View, padding: Float, left: Boolean, right: Boolean, top: Boolean, bottom: Boolean) {
    val size = padding.toInt()
    view.setPadding(
        if (left) size else view.paddingLeft,
        if (top) size else view.paddingTop,
        if (right) size else view.paddingRight,
        if (bottom) size else view.paddingBottom,
    )
}

/**
 * Runs [action] once this view has been laid out (at once when it already is).
 */
fun View.runWhenLaidOut(action: () -> Unit) = whenLaidOut(this, action)

/**
 * Hides the soft keyboard shown for the window of [view].
 */
fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
