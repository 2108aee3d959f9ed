package app.ui

import android.animation.TimeInterpolator
import android.view.View

/**
 * One animation of a view (fade, slide, size change, bounce), set up by its fields and played by
 * [start]: callers get it from the factory (ViewAnimator.animate/of, AnimatorFactory), change the
 * settings they need, then start it.
 */
class ViewAnimator(@JvmField val view: View?, @JvmField val animation: AnimationType) {
    @JvmField
    var duration: Long = 200L

    /**
     * A fade-out or collapse that ends GONE / INVISIBLE the other way round, a slide that comes
     * back in instead of going out.
     */
    @JvmField
    var reversed = false

    /**
     * INSTANT applies the end state at once; ANIMATE plays it.
     */
    @JvmField
    var animType: AnimationType2 = AnimationType2.ANIMATE

    @JvmField
    var interpolator: TimeInterpolator? = null

    /**
     * Milliseconds to wait before the animation runs.
     */
    @JvmField
    var delay: Long = 0

    /**
     * Runs when the animation has ended (at once for an instant one); its result is ignored.
     */
    @JvmField
    var onEnd: Function0<*>? = null

    /** Whether the animation plays at once when started, without its delay nor waiting for the layout. */
    var force = false

    /** The same as [onEnd], as the step by step help names it. */
    var endAction: Function0<*>?
        get() = onEnd
        set(value) {
            onEnd = value
        }

    /** The same as [onEnd], as the top banner names it. */
    var listener: Function0<*>?
        get() = onEnd
        set(value) {
            onEnd = value
        }

    /**
     * Whether the start waits for the view's next layout.
     */
    @JvmField
    var waitForLayout = false

    fun setAnimType(animType: AnimationType2): ViewAnimator {
        this.animType = animType
        return this
    }

    /**
     * INSTANT applies the end state at once; ANIMATE plays it.
     */
    fun setAnimType(mode: AnimationMode): ViewAnimator =
        setAnimType(if (mode == AnimationMode.INSTANT) AnimationType2.INSTANT else AnimationType2.ANIMATE)

    /*
     * The settings above, each returning this animator so that they chain before start().
     */

    /**
     * Plays the animation the other way round (see reversed).
     */
    fun reverse(): ViewAnimator {
        reversed = true
        return this
    }

    fun setDuration(duration: Long): ViewAnimator {
        this.duration = duration
        return this
    }

    fun setInterpolator(interpolator: TimeInterpolator?): ViewAnimator {
        this.interpolator = interpolator
        return this
    }

    fun setOnEnd(onEnd: Function0<*>?): ViewAnimator {
        this.onEnd = onEnd
        return this
    }

    /*
     * The other names callers give to setAnimType.
     */

    fun setMode(animType: AnimationType2) = setAnimType(animType)

    fun setTiming(animType: AnimationType2) = setAnimType(animType)

    fun addListener(animType: AnimationType2) = setAnimType(animType)

    /**
     * Plays the animation with the current settings (after the delay, and the layout when asked).
     */
    fun start() {
        if (force && (delay != 0L || waitForLayout)) {
            runAnimation()
            return
        }
        val end = onEnd
        AnimationBuilder.create(view, animation).also {
            it.duration = duration
            it.reversed = reversed
            it.animType = animType
            it.interpolator = interpolator
            it.delayMillis = delay
            it.onEnd = end?.let { callback -> { callback.invoke(); Unit } }
            it.waitForLayout = waitForLayout
        }.start()
    }

    /**
     * Plays the animation now, without delay nor waiting for layout.
     */
    fun runAnimation() {
        val savedDelay = delay
        val savedWait = waitForLayout
        delay = 0
        waitForLayout = false
        start()
        delay = savedDelay
        waitForLayout = savedWait
    }

    /**
     * The factory of animators. Java reads it through the static fields below (Companion,
     * factory, DEFAULT, INSTANCE, instance), which all hold [AnimatorFactory].
     */
    companion object Factory {
        @JvmField
        internal val Companion: AnimatorFactory = AnimatorFactory

        @JvmField
        internal val factory: AnimatorFactory = AnimatorFactory

        @JvmField
        internal val DEFAULT: AnimatorFactory = AnimatorFactory

        @JvmField
        internal val INSTANCE: AnimatorFactory = AnimatorFactory

        @JvmField
        internal val instance: AnimatorFactory = AnimatorFactory

        /**
         * A new animator of view, to be set up and started.
         */
        fun animate(view: View, animation: AnimationType): ViewAnimator = AnimatorFactory.animate(view, animation)

        fun of(view: View, animation: AnimationType): ViewAnimator = animate(view, animation)

        fun triggerForView(view: View, animation: AnimationType): ViewAnimator = animate(view, animation)

        /**
         * Plays animation on view at once with the default settings.
         */
        fun u(view: View, animation: AnimationType) = animate(view, animation).start()
    }
}
