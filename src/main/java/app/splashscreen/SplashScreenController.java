/*
 * Holds UI state for the splash screen: the activity, an optional view-holder binding and two
 * flags, read through static accessors that take the controller explicitly. The two fade helpers
 * animate the binding's container view and do nothing while the binding or its container is null.
 */
package app.splashscreen;

import android.view.View;

import app.ui.AnimationType;
import app.ui.AnimatorFactory;
import app.ui.ViewAnimator;

import com.talrerel.osmose.android.activities.splashscreen.SplashScreenActivity;

import kotlin.jvm.internal.Intrinsics;

import showcase.BaseChooserHolder;

public final class SplashScreenController {
    public final SplashScreenActivity splashScreen;

    /**
     * Null until assigned. The fade helpers read it as a BaseChooserHolder.
     */
    public CatalogItemViewHolder binding;

    public boolean navigationPending;
    public boolean loadComplete;

    public SplashScreenController(SplashScreenActivity splashScreen) {
        Intrinsics.checkNotNullParameter(splashScreen, "splashScreen");
        this.splashScreen = splashScreen;
    }

    public static final SplashScreenActivity getSplashScreen(SplashScreenController $this) {
        return $this.splashScreen;
    }

    public static final CatalogItemViewHolder getBinding(SplashScreenController $this) {
        return $this.binding;
    }

    public static final boolean isLoadComplete(SplashScreenController $this) {
        return $this.loadComplete;
    }

    public static final void fadeOutAndIn(SplashScreenController $this) {
        View view;
        BaseChooserHolder binding = $this.binding;
        if (binding != null && (view = binding.containerView) != null) {
            // Hide instantly, then fade back in
            ViewAnimator animator = AnimatorFactory.animate(view, AnimationType.ALPHA_OUT);
            // Switching to INSTANT makes the fade-out take effect at once, so the view starts
            // fully transparent before it fades back in.
            animator.setAnimType(AnimationType.INSTANT);
            animator.start();

            animator = AnimatorFactory.animate(view, AnimationType.ALPHA_IN);
            // Only the fade-in gets a duration of 600; the fade-out before it is instant.
            animator.duration = 600L;
            animator.start();
        }
    }

    public static final void fadeOut(SplashScreenController $this) {
        ViewAnimator animator;
        View view;

        BaseChooserHolder binding = $this.binding;
        if (binding != null && (view = binding.containerView) != null) {
            animator = AnimatorFactory.animate(view, AnimationType.ALPHA_OUT);
            animator.duration = 600L;
            animator.start();
        }
    }
}
