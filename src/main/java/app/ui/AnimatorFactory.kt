/*
 * Builds a ViewAnimator for a view and an animation type, and each of the three static entry
 * points ends in the same constructor call.
 */
package app.ui

import android.view.View

internal object AnimatorFactory {

    @JvmStatic
    fun animate(target: View, animation: AnimationType): ViewAnimator =
            ViewAnimator(target, animation)

    @JvmStatic
    fun create(target: View, animation: AnimationType): ViewAnimator = animate(target, animation)

    @JvmStatic
    fun animateWithAnimatorFactory(target: View, animation: AnimationType): ViewAnimator = animate(target, animation)
}
