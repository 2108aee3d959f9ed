package app.help

import android.animation.ValueAnimator
import android.view.View
import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonContainer

/**
 * Update listener for the animations of [TalrerelButtonContainer]; [kind] selects what is updated.
 */
internal class AnimationUpdateListener(
    private val container: TalrerelButtonContainer,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * kind 0 sets only the width; kind 1 sets the height and lays out with that stored width.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // Animated width of the big help view
                container.point.x = animation.animatedValue as Int
            }
            1 -> {
                // Animated height; the big help view is measured and laid out again
                val size = container.currentStep?.let { step ->
                    container.point.y = animation.animatedValue as Int
                    // computeLayout takes height before width; its bounds are read below as left,
                    // top, right, bottom.
                    container.computeLayout(step, container.point.y, container.point.x).bounds
                }

                // With no current step, point.y keeps its old value and nothing is measured or
                // laid out.
                size?.let {
                    container.bigHelpView.measure(
                        View.MeasureSpec.makeMeasureSpec(container.point.x, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(container.point.y, View.MeasureSpec.AT_MOST),
                    )
                    container.bigHelpView.layout(it[0], it[1], it[2], it[3])
                }
            }
            // Kind 2 and any other value only post a redraw.
            2 -> {
                container.postInvalidate()
            }
            else -> {
                container.postInvalidate()
            }
        }
    }
}
