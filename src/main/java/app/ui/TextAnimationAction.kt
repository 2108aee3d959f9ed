/*
 * Callback that passes the view, text, duration, reverse flag and end callback unchanged to
 * AnimationHelper.animateText.
 */
package app.ui

import android.widget.TextView

private class TextAnimationAction(
        private val view: TextView,
        private val text: CharSequence,
        private val duration: Long,
        private val reverse: Boolean,
        private val onEnd: () -> Any?) : () -> Unit {

    override fun invoke() = AnimationHelper.animateText(view, text, duration, reverse, onEnd)
}
