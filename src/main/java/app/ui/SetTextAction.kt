/*
 * Callback that sets the view's text through AnimationHelper.setText when invoked.
 */
package app.ui

import android.widget.TextView

internal class SetTextAction(
        private val view: TextView,
        private val text: CharSequence) : () -> Unit {

    override fun invoke() = AnimationHelper.setText(view, text)
}
