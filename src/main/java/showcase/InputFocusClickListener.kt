/*
 * Mode is fixed when the listener is built, so two instances on the same field can act as an open
 * control and a close control. On click, the listener either requests focus before asking the
 * input method service to show the keyboard, or hides the keyboard and then drops focus.
 */
package showcase

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import viewutils.hideKeyboard

/** Mode 0 focuses the input and shows the keyboard; any other mode hides the keyboard and clears focus. */
internal class InputFocusClickListener(
    private val inputView: EditText,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Focus comes first so the keyboard request targets a focused field.
                inputView.requestFocus()
                val imm =
                    inputView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(
                    inputView,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
            else -> {
                // The keyboard is hidden through the clicked view, not the input field.
                hideKeyboard(v)
                inputView.clearFocus()
            }
        }
    }
}
