package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

/**
 * Runs onComplete once the animator of view has ended (not when cancelled), then stops listening.
 */
class CompletionListener(
    @Suppress("unused") private val view: View,
    private val animator: ObjectAnimator,
    private val onComplete: (() -> Any?)?,
) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        animator.removeListener(this)
        if (!cancelled) onComplete?.invoke()
    }
}
