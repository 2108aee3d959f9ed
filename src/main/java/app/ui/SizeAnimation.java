/*
 * Animates a view's height or width while Android calls applyTransformation each frame with a
 * progress f from 0 to 1. Frames before the last set the size to startOffset plus that fraction of
 * sizeRange. The final frame posts a ViewSizeRunnable carrying the start and end sizes, final
 * visibility, axis and onFinished. cancel skips the rest and jumps straight to endSize.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SizeAnimation extends Animation {
    /**
     * 0 animates the height and any other value animates the width.
     */
    public final int axis;
    public final View[] dependentViews;
    public final int endSize;
    public final int finalVisibility;
    // Ensures the end runnable is posted only once.
    public boolean firstFrame = true;
    public final Function0 onFinished;
    public final int sizeRange;
    public final int startOffset;
    public final int startSize;
    public final View target;

    public SizeAnimation(View target, int startOffset, int sizeRange, int axis, int startSize, int finalVisibility, int endSize, Function0 onFinished, View[] dependentViews) {
        this.target = target;
        this.startOffset = startOffset;
        this.sizeRange = sizeRange;
        this.axis = axis;
        this.startSize = startSize;
        this.finalVisibility = finalVisibility;
        this.endSize = endSize;
        this.onFinished = onFinished;
        this.dependentViews = dependentViews;
    }

    @Override // android.view.animation.Animation
    public void applyTransformation(float f, final Transformation t) {
        Intrinsics.checkNotNullParameter(t, "t");
        final View view = this.target;
        // At f equal to exactly 1.0 no size is written here; the final resize is left to the
        // posted runnable.
        if (Float.compare(f, 1.0f) == 0) {
            if (this.firstFrame) {
                this.firstFrame = false;
                view.post(new ViewSizeRunnable(this.startSize, view, this.finalVisibility, this.axis, this.endSize, this.onFinished));
            }
        } else {
            // The size is startOffset + sizeRange * f, truncated toward zero and kept at 1 or
            // more. With startOffset 0 and sizeRange 200, f 0.25 gives 50, and f 0.004 gives 0.8,
            // which truncates to 0 and is raised to 1.
            int iMax = Math.max(1, (int) ((this.startOffset + (this.sizeRange * f)) / 1));
            if (this.axis == 0) {
                view.getLayoutParams().height = iMax;
                view.setLayoutParams(view.getLayoutParams());
            } else {
                view.getLayoutParams().width = iMax;
            }
        }
        view.requestLayout();
    }

    @Override // android.view.animation.Animation
    public void cancel() {
        super.cancel();
        View view = this.target;
        view.setAnimation(null);
        if (this.axis == 0) {
            view.getLayoutParams().height = this.endSize;
        } else {
            view.getLayoutParams().width = this.endSize;
        }
        // Dependent views are shown at once, using ALPHA_IN run with the INSTANT type.
        for (View view2 : this.dependentViews) {
            ViewAnimator viewAnimatorAnimate = ViewAnimator.Companion.animate(view2, AnimationType.ALPHA_IN);
            viewAnimatorAnimate.setAnimType(AnimationType.INSTANT);
            viewAnimatorAnimate.start();
        }
        view.requestLayout();
        // Visibility is changed only when the animation started from offset 0.
        if (this.startOffset == 0) {
            view.setVisibility(this.finalVisibility);
        }
    }

    @Override // android.view.animation.Animation
    public boolean willChangeBounds() {
        return true;
    }
}
