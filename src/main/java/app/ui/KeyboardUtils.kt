package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Soft keyboard helpers.
 */
object KeyboardUtils {
    /**
     * Hides the soft keyboard shown for [view]'s window; nothing happens without a view.
     */
    @JvmStatic
    fun hideKeyboard(view: View?) {
        if (view == null) {
            return
        }
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/** Hides the soft keyboard shown for this view's window (see KeyboardUtils.hideKeyboard). */
fun View.hideKeyboard() = KeyboardUtils.hideKeyboard(this)
