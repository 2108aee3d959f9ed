/*
 * Deferred call that passes the stored type, duration, onEnd and views to fadeIn, with no
 * interpolator.
 */
package app.ui

import android.view.View

class ViewAnimationAction(
        private val animType: AnimationType2,
        private val duration: Long,
        private val onEnd: (() -> Unit)?,
        private vararg val views: View
) : () -> Unit {

    override fun invoke() =
            fadeIn(animType, duration, null, onEnd, *views)
}
