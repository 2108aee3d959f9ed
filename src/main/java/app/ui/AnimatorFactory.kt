package app.ui

import android.view.View

internal object AnimatorFactory {

    /**
     * Returns a new ViewAnimator on each call; FadeInTextAction configures it, then calls start.
     */
    fun animate(target: View, animation: AnimationType): ViewAnimator =
            ViewAnimator(target, animation)
}
