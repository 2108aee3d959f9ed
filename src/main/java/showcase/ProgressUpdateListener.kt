package showcase

import android.animation.ValueAnimator
import android.view.View
import com.talrerel.osmose.android.util.views.TalrerelAnimatedView
import com.talrerel.osmose.android.util.views.TalrerelProgressBar

/**
 * Updates a progress bar (modes 0 and 1) or redraws an animated view (other modes)
 * on each animation frame.
 */
internal class ProgressUpdateListener(
    private val mode: Int,
    private val backgroundView: View,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Modes 0 and 1 need an TalrerelProgressBar, any other mode an TalrerelAnimatedView,
        // and the animated value must be an Int; otherwise the casts throw ClassCastException.
        when (mode) {
            0 -> TalrerelProgressBar.updateFirstProgress(
                backgroundView as TalrerelProgressBar,
                animation.animatedValue as Int
            )
            1 -> TalrerelProgressBar.updateSecondProgress(
                backgroundView as TalrerelProgressBar,
                animation.animatedValue as Int
            )
            else -> (backgroundView as TalrerelAnimatedView).invalidate()
        }
    }
}
