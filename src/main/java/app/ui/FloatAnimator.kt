package app.ui

import android.animation.ObjectAnimator
import android.view.View

/**
 * The view properties that [FloatAnimator] animates.
 */
enum class AnimatedProperty(val property: android.util.Property<View, Float>) {
    ALPHA(View.ALPHA),
}

/**
 * Builds the animators of one float property of a view.
 */
object FloatAnimator {
    /** An animator of [property] of [view] from [from] to [to], to be set up and started. */
    @JvmStatic
    fun floatAnimator(view: View, property: AnimatedProperty, from: Float, to: Float): ObjectAnimator =
        ObjectAnimator.ofFloat(view, property.property, from, to)
}
