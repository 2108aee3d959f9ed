package com.talrerel.osmose.android.util.views

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import showcase.ProgressBarAnimatorFactory
import showcase.SecondProgressBarAnimatorFactory

/**
 * Progress bar whose progress and secondary progress move smoothly to each new value once it is on
 * screen (before that, a value is shown at once).
 */
class TalrerelProgressBar : ProgressBar {
    private val firstAnimator: ValueAnimator by lazy(ProgressBarAnimatorFactory(this))
    private val secondAnimator: ValueAnimator by lazy(SecondProgressBarAnimatorFactory(this))

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
        super(context, attributeSet, defStyleAttr)

    @Synchronized
    override fun setProgress(progress: Int) {
        // ProgressBar sets its progress while it is being built, before the animators exist; it
        // is not on screen then.
        if (!isAttachedToWindow) {
            super.setProgress(progress)
            return
        }
        firstAnimator.cancel()
        firstAnimator.setIntValues(getProgress(), progress)
        firstAnimator.start()
    }

    @Synchronized
    override fun setSecondaryProgress(secondaryProgress: Int) {
        if (!isAttachedToWindow) {
            super.setSecondaryProgress(secondaryProgress)
            return
        }
        secondAnimator.cancel()
        secondAnimator.setIntValues(getSecondaryProgress(), secondaryProgress)
        secondAnimator.start()
    }

    companion object {
        /**
         * The pace of the progress animations: fast first, slowing to the value.
         */
        @JvmStatic
        fun progressInterpolator(): TimeInterpolator = DecelerateInterpolator()

        /**
         * Shows progress at once (a frame of the progress animation).
         */
        @JvmStatic
        fun updateFirstProgress(bar: TalrerelProgressBar, progress: Int) {
            bar.setProgressNow(progress)
        }

        /**
         * Shows the secondary progress at once (a frame of its animation).
         */
        @JvmStatic
        fun updateSecondProgress(bar: TalrerelProgressBar, secondaryProgress: Int) {
            bar.setSecondaryProgressNow(secondaryProgress)
        }
    }

    private fun setProgressNow(progress: Int) = super.setProgress(progress)

    private fun setSecondaryProgressNow(secondaryProgress: Int) = super.setSecondaryProgress(secondaryProgress)
}
