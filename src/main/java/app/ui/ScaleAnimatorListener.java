/*
 * Listener that finishes a two-phase view animation. Kind 0, at the end of a scale animation,
 * starts a second animator that scales the view back to 1 over half the duration and hands the
 * callback to a CompletionListener. Kind 1, at the end of an animation, replaces a container's
 * children with the view and fades it in. On end, both kinds first remove themselves from the
 * animator they were built with.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ScaleAnimatorListener extends AnimatorListenerAdapter {
    // 0 scales the view back to full size, 1 swaps the view into a container and fades it in.
    public final int kind;
    public final ObjectAnimator animator;
    /**
     * A Function0 callback for kind 0, the target ViewGroup for kind 1.
     */
    public final Object payload;
    public final View view;
    public final long duration;

    /**
     * Builds kind 0, keeping the duration so the restore phase can take half of it.
     */
    public ScaleAnimatorListener(View view, ObjectAnimator objectAnimator, long duration, Function0 function0) {
        this.kind = 0;
        this.view = view;
        this.animator = objectAnimator;
        this.duration = duration;
        this.payload = function0;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                View view = this.view;
                // A cancel snaps the view back to full scale at once, with no restore animation
                // and no callback.
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                this.animator.removeListener(this);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        long duration = this.duration;
        ObjectAnimator objectAnimator = this.animator;
        Object payload = this.payload;
        View view = this.view;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                objectAnimator.removeListener(this);
                // Half the original duration: 300 ms gives 150 ms, and because long division
                // truncates, 301 also gives 150.
                ObjectAnimator restoreAnimator = FloatAnimator.animateMultiple(view, new PropertyValues(AnimatedProperty.SCALE_X, new float[]{1.0f}), new PropertyValues(AnimatedProperty.SCALE_Y, new float[]{1.0f})).setDuration(duration / 2);
                Intrinsics.checkNotNullExpressionValue(restoreAnimator, "multipleFloatAnimator(\n \u2026setDuration(duration / 2)");
                restoreAnimator.addListener(new CompletionListener(view, restoreAnimator, (Function0) payload));
                restoreAnimator.start();
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                objectAnimator.removeListener(this);
                ViewGroup viewGroup = (ViewGroup) payload;
                viewGroup.removeAllViews();
                Intrinsics.checkNotNull(view);
                // Alpha is set to 0 before the view is attached, so it appears transparent and the
                // fade starts from 0.
                view.setAlpha(0.0f);
                viewGroup.addView(view);
                // With the fixed 200 ms duration, this fade runs for 100 ms.
                FloatAnimator.animate(view, AnimatedProperty.ALPHA, view.getAlpha(), 1.0f).setDuration(duration / 2).start();
                return;
        }
    }

    /**
     * Builds kind 1 with a fixed 200 ms duration; its cancel path does nothing beyond the
     * adapter's empty default.
     */
    public ScaleAnimatorListener(ObjectAnimator objectAnimator, ViewGroup viewGroup, View view) {
        this.kind = 1;
        this.animator = objectAnimator;
        this.payload = viewGroup;
        this.view = view;
        this.duration = 200L;
    }
}
