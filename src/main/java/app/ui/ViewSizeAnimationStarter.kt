/*
 * Sets a view's height or width to the target size and makes the view visible. It then starts a
 * SizeAnimation built from the stored parameters, using the given duration and the interpolator
 * when one is supplied.
 */
package app.ui

import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.Interpolator

class ViewSizeAnimationStarter(
    private val targetSize: Int,
    private val animationType: Int,
    private val view: View,
    private val duration: Long,
    private val interpolator: TimeInterpolator?,
    private val fromVisibility: Int,
    private val toVisibility: Int,
    private val pivotX: Int,
    private val pivotY: Int,
    private val listener: () -> Unit,
    vararg changeWhenAnimationEnds: View
) : () -> Unit {
  private val changeWhenAnimationEnds: Array<out View> = changeWhenAnimationEnds
  override fun invoke() {
    // Clamped to at least 1, so a targetSize of 0 still gives a layout size of 1. SizeAnimation
    // still receives the unclamped targetSize.
    val finalSize = Math.max(1, targetSize)
    // Type 0 resizes the height, any other type the width.
    if (animationType == 0) {
      view.layoutParams.height = finalSize
    } else {
      view.layoutParams.width = finalSize
    }

    view.visibility = View.VISIBLE
    val size =
        SizeAnimation(
            view,
            targetSize,
            fromVisibility,
            animationType,
            toVisibility,
            pivotX,
            pivotY,
            listener,
            changeWhenAnimationEnds)
    size.duration = duration
    val sizeInterpolator = interpolator
    if (sizeInterpolator != null) {
      // Wraps the TimeInterpolator as the android.view.animation.Interpolator that
      // Animation.setInterpolator takes.
      size.interpolator = Interpolator { input -> sizeInterpolator.getInterpolation(input) }
    }
    view.startAnimation(size)
  }
}
