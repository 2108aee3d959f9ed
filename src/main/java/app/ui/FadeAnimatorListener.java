/*
 * Animator listener whose behaviour depends on kind. Kinds 0 and 1 treat target as an AnimatorSet
 * and secondary as an optional callback. Any other kind treats target as a View and secondary as
 * the ObjectAnimator it listens to. In every kind, the listener removes itself from that animator
 * on cancel and on end, so the same animator does not notify it again.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Kinds 0 and 1 run identical code in both callbacks.
     */
    public final int kind;
    public final Object target;
    /**
     * A Function0 or null for kinds 0 and 1, an ObjectAnimator for other kinds.
     */
    public final Object secondary;

    public FadeAnimatorListener(int i, Object target, Object secondary) {
        this.kind = i;
        this.target = target;
        this.secondary = secondary;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                // Cancelling only detaches; the callback held in secondary is not run from here.
                Intrinsics.checkNotNullParameter(animator, "animation");
                ((AnimatorSet) target).removeListener(this);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animation");
                ((AnimatorSet) target).removeListener(this);
                return;
            default:
                // A cancelled fade leaves the view fully transparent rather than at whatever alpha
                // it had reached.
                Intrinsics.checkNotNullParameter(animator, "animation");
                ((View) target).setAlpha(0.0f);
                ((ObjectAnimator) this.secondary).removeListener(this);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        Object target = this.target;
        Object secondary = this.secondary;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                ((AnimatorSet) target).removeListener(this);
                // The callback is optional; with a null secondary, the end does nothing beyond the
                // detach.
                Function0 onEnd = (Function0) secondary;
                if (onEnd != null) {
                    onEnd.invoke();
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animation");
                ((AnimatorSet) target).removeListener(this);
                Function0 onFinished = (Function0) secondary;
                if (onFinished != null) {
                    onFinished.invoke();
                    return;
                }
                return;
            default:
                // On a normal end, the alpha is left as the animation set it.
                Intrinsics.checkNotNullParameter(animator, "animation");
                ((ObjectAnimator) secondary).removeListener(this);
                return;
        }
    }
}
