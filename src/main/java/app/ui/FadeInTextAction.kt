/*
 * Sets the view's text first, then starts an ALPHA_IN animation with this action's duration and
 * end callback.
 */
package app.ui

import android.widget.TextView

internal class FadeInTextAction(
        private val view: TextView,
        private val text: CharSequence,
        private val duration: Long,
        private val onEnd: () -> Any?) : () -> Unit {

    override fun invoke() {
        AnimationHelper.setText(view, text)
        AnimatorFactory.animate(view, AnimationType.ALPHA_IN).apply {
            // The qualified this reaches the action's own fields, because inside apply the bare
            // names duration and onEnd resolve to the animator's properties.
            duration = this@FadeInTextAction.duration
            onEnd = this@FadeInTextAction.onEnd
        }.start()
    }
}
