/*
 * Sets a TextView's text, using the SPANNABLE buffer type when the text is a Spannable and NORMAL
 * otherwise.
 */
package app.ui

import android.text.Spannable
import android.widget.TextView

private class SetSpannableTextAction(
        private val view: TextView,
        private val text: CharSequence) : () -> Unit {

    override fun invoke() = if (text is Spannable) {
        view.setText(text, TextView.BufferType.SPANNABLE)
    } else {
        view.setText(text, TextView.BufferType.NORMAL)
    }
}
