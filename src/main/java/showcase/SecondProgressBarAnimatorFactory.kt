/*
 * Each call returns a new integer animator, separate from any earlier one, which drives the bar's
 * second progress through listener mode 1 with the bar's interpolator.
 */
package showcase

import android.animation.ValueAnimator
import com.talrerel.osmose.android.util.views.TalrerelProgressBar

/** Creates the int animator that updates the bar's second progress. */
internal class SecondProgressBarAnimatorFactory(
    private val bar: TalrerelProgressBar,
) : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        // Empty at creation; the caller supplies the int values to animate.
        val updatePagerAnimation = ValueAnimator.ofInt()

        updatePagerAnimation.interpolator = TalrerelProgressBar.progressInterpolator()
        updatePagerAnimation.addUpdateListener(
            ProgressUpdateListener(
                1,
                bar
            )
        )
        return updatePagerAnimation
    }
}
