/*
 * Listener with two behaviours chosen by constructor. Kind 0 detaches from its ObjectAnimator and,
 * only on a normal end, applies a stored visibility to a view. Kind 1 resets a TextView to a
 * stored color when the animation is cancelled and ignores the end.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import colors.ColorSpec;
import kotlin.jvm.internal.Intrinsics;

public final class TextColorAnimatorListener extends AnimatorListenerAdapter {
    // 0 sets a view's visibility when done, 1 restores a text color when cancelled.
    public final int kind;
    /**
     * The ObjectAnimator for kind 0, the TextView for kind 1.
     */
    public final Object target;
    public final Object subject;
    /**
     * A visibility value for kind 0, a color int for kind 1.
     */
    public final int value;

    public TextColorAnimatorListener(ObjectAnimator objectAnimator, View view, int i) {
        this.kind = 0;
        this.target = objectAnimator;
        this.subject = view;
        this.value = i;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                // Cancel only detaches, so the view keeps its current visibility.
                Intrinsics.checkNotNullParameter(animator, "animation");
                ((ObjectAnimator) this.target).removeListener(this);
                return;
            default:
                // Kind 1 does not remove itself from any animator.
                int i = this.value;
                ((TextView) this.target).setTextColor(i);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                ((ObjectAnimator) this.target).removeListener(this);
                ((View) this.subject).setVisibility(this.value);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    public TextColorAnimatorListener(ColorSpec colorSpec, TextView textView, int i) {
        this.kind = 1;
        this.subject = colorSpec;
        this.target = textView;
        this.value = i;
    }
}
