/*
 * Holder that owns the home screen's two sliding panels, their toggle buttons and a dimming
 * overlay, and records which panel is open in navigationState. Every view is found lazily through
 * provider objects, so nothing is looked up until a method first needs it. Each show or hide
 * method starts one ViewAnimator on a panel or on the overlay and changes the matching button's
 * arrow icon, but leaves navigationState alone; handleBackPress and the click listener pair these
 * calls with state updates. bindViews restores the value that saveState writes, so both must use
 * the same bundle key.
 */
package app.home2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.talrerel.osmose.android.seguin.R;
import com.talrerel.osmose.android.util.views.TalrerelButton;

import java.io.Serializable;
import java.util.HashMap;

import app.dialogs.BundleCompat;
import app.ui.ActivityExtras;
import app.ui.AnimationType;
import app.ui.AnimatorFactory;
import app.ui.ViewAnimator;
import showcase.BaseChooserHolder;

public final class NavigationController extends BaseChooserHolder {

    static {
        new ConstructorMarker(null);
    }

    private final kotlin.Lazy extraPanel;

    /**
     * Public so click listeners can read and set it directly; it starts as DEFAULT_STATE and
     * bindViews may replace it.
     */
    public HomeNavigationState navigationState;

    private final kotlin.Lazy overlay;

    private final kotlin.Lazy primaryButton;

    private final kotlin.Lazy primaryPanel;

    private final kotlin.Lazy secondaryButton;

    private final kotlin.Lazy secondaryPanel;

    public NavigationController(final View root) {
        super(root);
        this.overlay = kotlin.LazyKt.lazy(new DimViewProvider(this));
        this.extraPanel = kotlin.LazyKt.lazy(new ParentViewProvider(this));
        this.primaryPanel = kotlin.LazyKt.lazy(new PrimaryContainerProvider(this));
        this.primaryButton = kotlin.LazyKt.lazy(new PrimaryButtonProvider(this));
        this.secondaryPanel = kotlin.LazyKt.lazy(new HomeSecondaryContainerGetter(this));
        this.secondaryButton = kotlin.LazyKt.lazy(new HomeSecondaryButtonGetter(this));
        this.navigationState = HomeNavigationState.DEFAULT_STATE;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        final HomeNavigationState state;
        // A null bundle means a fresh start, so the state falls back to DEFAULT_STATE.
        if (savedInstanceState != null) {
            final HashMap extras = ActivityExtras.map;
            final Serializable serializable;
            // From API 33 the value is read through BundleCompat.getNavigationState, since the
            // untyped getSerializable is deprecated there.
            if (Build.VERSION.SDK_INT >= 33) {
                serializable = BundleCompat.getNavigationState(savedInstanceState);
            }
            else {
                // A value of another type stored under this key fails the cast with
                // ClassCastException.
                serializable = (HomeNavigationState) savedInstanceState.getSerializable("HOME_FRAGMENT_NAVIGATION_STATE_TAG");
            }
            // A bundle that exists but lacks the key is treated as an error: it throws instead of
            // falling back to DEFAULT_STATE.
            if (serializable != null) {
                state = (HomeNavigationState) serializable;
            }
            else {
                throw new IllegalStateException("Could not retrieve HOME_FRAGMENT_NAVIGATION_STATE_TAG serializable value.");
            }
        }
        else {
            state = HomeNavigationState.DEFAULT_STATE;
        }
        this.navigationState = state;
    }

    /**
     * Saves which panel is open, under the tag that bindViews reads back.
     */
    @Override
    public final void saveState(Bundle bundle) {
        // The enum is stored as a Serializable, which is why bindViews casts it back.
        bundle.putSerializable("HOME_FRAGMENT_NAVIGATION_STATE_TAG", this.navigationState);
    }

    /**
     * Returns true when back closed an open panel and false in DEFAULT_STATE, so the caller can
     * fall back to its own back handling. The panel moves with the given animType, but the overlay
     * always fades out with ANIMATE.
     */
    public final boolean handleBackPress(final AnimationType animationType2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animationType2, "animType");
        switch (this.navigationState) {
            default: {
                return false;
            }
            case DISPLAY_SECONDARY: {
                this.hideSecondaryPanel(animationType2);
                this.setOverlayVisible(AnimationType.ANIMATE, false);
                this.navigationState = HomeNavigationState.DEFAULT_STATE;
                return true;
            }
            case DISPLAY_PRIMARY: {
                this.hidePrimaryPanel(animationType2);
                this.setOverlayVisible(AnimationType.ANIMATE, false);
                this.navigationState = HomeNavigationState.DEFAULT_STATE;
                return true;
            }
        }
    }

    /**
     * Slides the primary panel out with TO_THE_BOTTOM and puts the up arrow in the button's third
     * icon slot; neither the overlay nor navigationState is changed.
     */
    public final void hidePrimaryPanel(final AnimationType animType) {
        final View view = (View) this.primaryPanel.getValue();
        final AnimatorFactory factory = ViewAnimator.factory;
        final AnimationType type = AnimationType.TO_THE_BOTTOM;
        factory.getClass();
        final ViewAnimator animator = AnimatorFactory.animate(view, type);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animType, "animType");
        // The direction is fixed by type; the caller's animType is set on the animator before
        // start so that it applies to this run.
        animator.animType = animType;
        animator.start();
        this.getPrimaryButton().setIcons(0, 0, R.drawable.ic_action_arrow_top);
    }

    /**
     * Same as hidePrimaryPanel for the secondary panel, except the arrow goes in the button's
     * first icon slot.
     */
    public final void hideSecondaryPanel(final AnimationType animType) {
        final View view = (View) this.secondaryPanel.getValue();
        final AnimatorFactory factory = ViewAnimator.factory;
        final AnimationType type = AnimationType.TO_THE_BOTTOM;
        factory.getClass();
        final ViewAnimator animator = AnimatorFactory.animate(view, type);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animType, "animType");
        animator.animType = animType;
        animator.start();
        this.getSecondaryButton().setIcons(R.drawable.ic_action_arrow_top, 0, 0);
    }

    /**
     * True fades the overlay in with ALPHA_IN and false fades it out with ALPHA_OUT; the two
     * branches differ only in that type.
     */
    public final void setOverlayVisible(final AnimationType animType2, final boolean b) {
        final kotlin.Lazy overlay = this.overlay;
        if (b) {
            final View view = (View) overlay.getValue();
            final AnimatorFactory factory = ViewAnimator.factory;
            final AnimationType type = AnimationType.ALPHA_IN;
            factory.getClass();
            final ViewAnimator animator = AnimatorFactory.animate(view, type);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animType2, "animType");
            animator.animType = animType2;
            animator.start();
        }
        else {
            final View view2 = (View) overlay.getValue();
            final AnimatorFactory factory2 = ViewAnimator.factory;
            final AnimationType type2 = AnimationType.ALPHA_OUT;
            factory2.getClass();
            final ViewAnimator animator2 = AnimatorFactory.animate(view2, type2);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animType2, "animType");
            animator2.animType = animType2;
            animator2.start();
        }
    }

    /**
     * Counterpart of hidePrimaryPanel: brings the panel in with FROM_SIDE_VERTICAL, so the arrow
     * points down while the panel is shown and up while it is hidden.
     */
    public final void showPrimaryPanel(final AnimationType animType) {
        final View view = (View) this.primaryPanel.getValue();
        final AnimatorFactory factory = ViewAnimator.factory;
        final AnimationType type = AnimationType.FROM_SIDE_VERTICAL;
        factory.getClass();
        final ViewAnimator animator = AnimatorFactory.animate(view, type);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animType, "animType");
        animator.animType = animType;
        animator.start();
        this.getPrimaryButton().setIcons(0, 0, R.drawable.ic_action_arrow_bottom);
    }

    /**
     * Shows the secondary panel the same way, with the down arrow in the first icon slot.
     */
    public final void showSecondaryPanel(final AnimationType animType) {
        final View view = (View) this.secondaryPanel.getValue();
        final AnimatorFactory factory = ViewAnimator.factory;
        final AnimationType type = AnimationType.FROM_SIDE_VERTICAL;
        factory.getClass();
        final ViewAnimator animator = AnimatorFactory.animate(view, type);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animType, "animType");
        animator.animType = animType;
        animator.start();
        this.getSecondaryButton().setIcons(R.drawable.ic_action_arrow_bottom, 0, 0);
    }

    /**
     * Each getter resolves its Lazy, so the first call on each one triggers the view lookup.
     */
    public final TalrerelButton getPrimaryButton() {
        return (TalrerelButton) this.primaryButton.getValue();
    }

    public final TalrerelButton getSecondaryButton() {
        return (TalrerelButton) this.secondaryButton.getValue();
    }

    public final View getPrimaryPanel() {
        return (View) this.primaryPanel.getValue();
    }

    public final View getSecondaryPanel() {
        return (View) this.secondaryPanel.getValue();
    }

    public final View getExtraPanel() {
        return (View) this.extraPanel.getValue();
    }

    public final View getOverlay() {
        return (View) this.overlay.getValue();
    }
}
