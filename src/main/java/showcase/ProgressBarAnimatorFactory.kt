/*
 * Each call returns a new integer animator with the bar's progress interpolator, which pushes
 * every frame into the first progress through listener mode 0.
 */
package showcase

import android.animation.ValueAnimator
import com.talrerel.osmose.android.util.views.TalrerelProgressBar

/** Creates the int animator that updates the bar's first progress. */
internal class ProgressBarAnimatorFactory(
    private val bar: TalrerelProgressBar,
) : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        // Built with no values, so the caller must set int values before starting.
        val animation = ValueAnimator.ofInt()
        animation.interpolator = TalrerelProgressBar.progressInterpolator()
        animation.addUpdateListener(
            ProgressUpdateListener(
                0,
                bar
            )
        )
        return animation
    }
}
