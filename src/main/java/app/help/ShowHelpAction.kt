package app.help

import android.view.animation.OvershootInterpolator
import app.ui.AnimationMode
import app.ui.AnimationType
import app.ui.ViewAnimator
import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonLayout

/**
 * When [from] differs from [to], replays the layout's animations on [from]'s view;
 * then fades [from]'s view in and calls [onEnd] at the end.
 */
internal class ShowHelpAction(
    private val from: HelpViewState,
    private val to: HelpViewState,
    private val layout: TalrerelButtonLayout,
    private val onEnd: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Identity check, so equal but distinct states still replay both animations.
        if (from !== to) {
            // The hide animation is reversed instantly, then the show animation plays with
            // overshoot.
            ViewAnimator
                .animate(from.view, layout.hideAnimation)
                .reverse()
                .setAnimType(AnimationMode.INSTANT)
                .start()

            ViewAnimator
                .animate(from.view, layout.showAnimation)
                .setInterpolator(OvershootInterpolator(1.2f))
                .setDuration(250)
                .start()
        }

        // Alpha starts at 0 so the fade always runs; onEnd fires afterwards.
        from.view.alpha = 0f
        ViewAnimator
            .animate(from.view, AnimationType.ALPHA_IN)
            .setDuration(250)
            .setOnEnd(ActionWrapper(onEnd))
            .start()
    }
}
