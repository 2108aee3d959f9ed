package transitions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.Transition
import androidx.transition.TransitionValues

/**
 * Animates the change of a TextView's text: the old text fades out and/or the new one fades in, as
 * the change behavior tells (see the CHANGE_BEHAVIOR_ constants).
 */
class ChangeText : Transition() {

    private var changeBehavior = CHANGE_BEHAVIOR_KEEP

    /**
     * How the text changes: [CHANGE_BEHAVIOR_KEEP] (at once), [CHANGE_BEHAVIOR_OUT] (the old text
     * fades out), [CHANGE_BEHAVIOR_IN] (the new text fades in) or [CHANGE_BEHAVIOR_OUT_IN] (both,
     * one after the other). Other values keep the current behavior.
     */
    fun setChangeBehavior(changeBehavior: Int): ChangeText {
        if (changeBehavior in CHANGE_BEHAVIOR_KEEP..CHANGE_BEHAVIOR_OUT_IN) {
            this.changeBehavior = changeBehavior
        }
        return this
    }

    override fun getTransitionProperties(): Array<String> = PROPERTIES

    private fun captureValues(transitionValues: TransitionValues) {
        val view = transitionValues.view
        if (view is TextView) {
            transitionValues.values[PROPNAME_TEXT] = view.text
        }
    }

    override fun captureStartValues(transitionValues: TransitionValues) = captureValues(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = captureValues(transitionValues)

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator? {
        if (startValues == null || endValues == null) return null
        val view = endValues.view as? TextView ?: return null
        val startText = startValues.values[PROPNAME_TEXT] as CharSequence? ?: ""
        val endText = endValues.values[PROPNAME_TEXT] as CharSequence? ?: ""
        if (startText.toString() == endText.toString()) return null
        if (changeBehavior == CHANGE_BEHAVIOR_KEEP) return null

        val endAlpha = view.alpha
        val fadeOut = if (changeBehavior == CHANGE_BEHAVIOR_OUT || changeBehavior == CHANGE_BEHAVIOR_OUT_IN) {
            // The old text shows again while it fades out; the new one is set at the end.
            view.text = startText
            ObjectAnimator.ofFloat(view, View.ALPHA, endAlpha, 0f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.text = endText
                        if (changeBehavior == CHANGE_BEHAVIOR_OUT) view.alpha = endAlpha
                    }
                })
            }
        } else null
        val fadeIn = if (changeBehavior == CHANGE_BEHAVIOR_IN || changeBehavior == CHANGE_BEHAVIOR_OUT_IN) {
            if (fadeOut == null) view.alpha = 0f
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, endAlpha)
        } else null

        return AnimatorSet().apply {
            when {
                fadeOut != null && fadeIn != null -> playSequentially(fadeOut, fadeIn)
                fadeOut != null -> play(fadeOut)
                else -> play(fadeIn)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    view.text = endText
                    view.alpha = endAlpha
                }
            })
        }
    }

    companion object {
        const val CHANGE_BEHAVIOR_KEEP = 0
        const val CHANGE_BEHAVIOR_OUT = 1
        const val CHANGE_BEHAVIOR_IN = 2
        const val CHANGE_BEHAVIOR_OUT_IN = 3

        private const val PROPNAME_TEXT = "transitions:ChangeText:text"
        private val PROPERTIES = arrayOf(PROPNAME_TEXT)
    }
}
