/*
 * Builds a new AutoTransition on each call, 200 ms long with a decelerating interpolator;
 * RatingDialog uses it lazily.
 */
package app.dialogs

import android.view.animation.DecelerateInterpolator
import androidx.transition.AutoTransition
import androidx.transition.TransitionSet

object DialogTransitionFactory : () -> TransitionSet {
    override fun invoke(): TransitionSet = AutoTransition().apply {
        setDuration(200)
        setInterpolator(DecelerateInterpolator())
    }
}
