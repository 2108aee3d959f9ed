/*
 * Holds the settings for one view animation and, when started, picks a routine by the animation
 * kind and passes those settings to it. An instance comes only from the companion's create, its
 * public fields are then assigned directly, and start is called last. start can first wait for
 * layout through whenLaidOut, then wait delayMillis through the view's postDelayed, then dispatch.
 * Fields are read only at dispatch, so changes made during either wait still take effect.
 */
package app.ui

import android.animation.TimeInterpolator
import android.view.View

class AnimationBuilder private constructor(@JvmField val view: View?, @JvmField val animation: AnimationType) {
    /**
     * Milliseconds, passed to each routine that runAnimation dispatches.
     */
    @JvmField
    var duration: Long = 200L
    /**
     * Passed only to the move, fade-out and collapse routines; fade-in, side, bounce and expand
     * ignore it.
     */
    @JvmField
    var reversed = false
    @JvmField
    var animType: AnimationType2 = AnimationType2.ANIMATE
    @JvmField
    var interpolator: TimeInterpolator? = null
    /**
     * Zero or negative runs at once; a positive value posts to the view, so the view must then be
     * non-null.
     */
    @JvmField
    var delayMillis: Long = 0
    @JvmField
    var onEnd: (() -> Unit)? = null
    /**
     * When true, the delay only starts counting after whenLaidOut calls back.
     */
    @JvmField
    var waitForLayout = false

    /**
     * Same effect as assigning the animType field directly.
     */
    fun setAnimType(animType: AnimationType2) {
        this.animType = animType
    }

    /**
     * Layout wait comes first and the delay second, so the delay is measured from layout, not from
     * this call.
     */
    fun start() {
        if (waitForLayout) {
            whenLaidOut(view) { startAfterDelay() }
        } else {
            startAfterDelay()
        }
    }

    private fun startAfterDelay() {
        if (delayMillis <= 0) runAnimation()
        else view!!.postDelayed({ runAnimation() }, delayMillis)
    }

    private fun runAnimation() {
        // Read once here so each branch receives the same callback value.
        val onEndCore = onEnd
        // A null view becomes an empty array, so the fade routines get zero views instead of a
        // null element.
        val views = if (view == null) {
            arrayOf<View>()
        } else {
            arrayOf(view)
        }
        when (animation) {
            // The first argument is the direction sign: -1 for top and left, 1 for bottom and
            // right.
            AnimationType.TO_THE_TOP -> moveVertically(
                    -1,
                    duration,
                    interpolator,
                    view,
                    animType,
                    onEndCore,
                    reversed
            )
            AnimationType.TO_THE_RIGHT -> moveHorizontally(
                    1,
                    duration,
                    interpolator,
                    view,
                    animType,
                    onEndCore,
                    reversed
            )
            AnimationType.TO_THE_BOTTOM -> moveVertically(
                    1,
                    duration,
                    interpolator,
                    view,
                    animType,
                    onEndCore,
                    reversed
            )
            AnimationType.TO_THE_LEFT -> moveHorizontally(
                    -1,
                    duration,
                    interpolator,
                    view,
                    animType,
                    onEndCore,
                    reversed
            )
            AnimationType.ALPHA_IN -> fadeIn(animType, duration, interpolator, onEndCore, *views)
            AnimationType.ALPHA_OUT -> fadeOut(animType, duration, reversed, interpolator, onEndCore, *views)
            AnimationType.FROM_SIDE_HORIZONTAL -> fromSideHorizontalAnimation(
                    animType,
                    duration,
                    interpolator,
                    onEndCore,
                    view
            )
            AnimationType.FROM_SIDE_VERTICAL -> fromSideVerticalAnimation(
                    animType,
                    duration,
                    interpolator,
                    onEndCore,
                    view
            )
            AnimationType.BOUNCE -> bounce(
                    animType,
                    duration,
                    interpolator,
                    onEndCore,
                    view
            )
            // The first argument is 0 for height and 1 for width; these five branches need a
            // non-null view.
            AnimationType.COLLAPSE_HEIGHT -> collapse(0, duration, interpolator, view!!, animType, onEndCore, reversed)
            AnimationType.COLLAPSE_WIDTH -> collapse(1, duration, interpolator, view!!, animType, onEndCore,reversed)
            AnimationType.EXPAND_HEIGHT -> expand(0, duration, interpolator, view!!, animType, onEndCore, false)
            AnimationType.EXPAND_WIDTH -> expand(1, duration, interpolator, view!!, animType, onEndCore, false)
            // Only this branch passes true as the last argument; the other expand branches pass
            // false.
            AnimationType.EXPAND_WIDTH_NO_CONTENT -> expand(1, duration, interpolator, view!!, animType, onEndCore, true)
            else -> return
        }
    }

    /**
     * The constructor is private, so create is the only way to get an instance.
     */
    companion object {
        /**
         * The settings of one animation of view, to be changed and started.
         */
        internal fun create(view: View?, animation: AnimationType) = AnimationBuilder(view, animation)
    }
}
