package app.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

/**
 * The view properties that [FloatAnimator] animates.
 */
enum class AnimatedProperty(val property: android.util.Property<View, Float>) {
    ALPHA(View.ALPHA),
    SCALE_X(View.SCALE_X),
    SCALE_Y(View.SCALE_Y),
}

/**
 * The values that [property] goes through in an animation of several properties at once
 * (FloatAnimator.animateMultiple).
 */
class PropertyValues(val property: AnimatedProperty, val values: FloatArray) {
    fun holder(): PropertyValuesHolder = PropertyValuesHolder.ofFloat(property.property, *values)
}

/**
 * Builds the animators of one float property of a view.
 */
object FloatAnimator {
    /** An animator of [property] of [view] from [from] to [to], to be set up and started. */
    @JvmStatic
    fun floatAnimator(view: View, property: AnimatedProperty, from: Float, to: Float): ObjectAnimator =
        ObjectAnimator.ofFloat(view, property.property, from, to)

    /** Same as floatAnimator. */
    @JvmStatic
    fun animate(view: View, property: AnimatedProperty, from: Float, to: Float): ObjectAnimator =
        floatAnimator(view, property, from, to)

    /** An animator of several properties of [view] at once, each through its values. */
    @JvmStatic
    fun animateMultiple(view: View, vararg properties: PropertyValues): ObjectAnimator =
        ObjectAnimator.ofPropertyValuesHolder(view, *properties.map { it.holder() }.toTypedArray())
}
