/*
 * Click handler for the home navigation controls, one class serving three buttons chosen by an
 * action code. Code 0 runs the controller's back handling; code 1 toggles the primary panel and
 * any other code toggles the secondary panel. Each toggle reads the controller's navigationState,
 * calls its show and hide methods with ANIMATE, and writes the new state back, so the state and
 * the visible panels change together.
 */
package app.home2;

import android.view.View;

import app.ui.AnimationType;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * 0 means back, 1 means the primary panel, and any other value means the secondary panel.
     */
    public final int action;

    public final HomeViewHolder owner;

    public NavigationClickListener(HomeViewHolder owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        HomeViewHolder owner = this.owner;
        switch (action) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "$this_withView");
                // The boolean from handleBackPress is dropped; in DEFAULT_STATE the call changes
                // nothing.
                owner.getViews().handleBackPress(AnimationType.ANIMATE);
                return;
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "$this_withView");
                NavigationController viewsController = owner.getViews();
                HomeNavigationState state = viewsController.navigationState;
                switch (state) {
                    // Nothing open: show the primary panel and fade the overlay in behind it.
                    case DEFAULT_STATE: {
                        AnimationType animType = AnimationType.ANIMATE;
                        viewsController.showPrimaryPanel(animType);
                        viewsController.setOverlayVisible(animType, true);
                        viewsController.navigationState = HomeNavigationState.DISPLAY_PRIMARY;
                        return;
                    }
                    // The primary panel is already open, so a second tap closes it and fades the
                    // overlay out.
                    case DISPLAY_PRIMARY: {
                        AnimationType animType = AnimationType.ANIMATE;
                        viewsController.hidePrimaryPanel(animType);
                        viewsController.setOverlayVisible(animType, false);
                        viewsController.navigationState = HomeNavigationState.DEFAULT_STATE;
                        return;
                    }
                    // Switching panels: the overlay is already visible, so only the panels swap;
                    // for example, tapping the primary button while the secondary panel is open
                    // hides the secondary, shows the primary and sets DISPLAY_PRIMARY.
                    case DISPLAY_SECONDARY: {
                        AnimationType animType = AnimationType.ANIMATE;
                        viewsController.hideSecondaryPanel(animType);
                        viewsController.showPrimaryPanel(animType);
                        viewsController.navigationState = HomeNavigationState.DISPLAY_PRIMARY;
                        return;
                    }
                    default:
                        return;
                }
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "$this_withView");
                NavigationController viewsController = owner.getViews();
                HomeNavigationState state = viewsController.navigationState;
                switch (state) {
                    // Mirror of the primary toggle: from nothing open, show the secondary panel
                    // and the overlay.
                    case DEFAULT_STATE: {
                        AnimationType animType = AnimationType.ANIMATE;
                        viewsController.showSecondaryPanel(animType);
                        viewsController.setOverlayVisible(animType, true);
                        viewsController.navigationState = HomeNavigationState.DISPLAY_SECONDARY;
                        return;
                    }
                    // The overlay stays visible while the primary panel gives way to the secondary
                    // one.
                    case DISPLAY_PRIMARY: {
                        AnimationType animType = AnimationType.ANIMATE;
                        viewsController.hidePrimaryPanel(animType);
                        viewsController.showSecondaryPanel(animType);
                        viewsController.navigationState = HomeNavigationState.DISPLAY_SECONDARY;
                        return;
                    }
                    // A second tap on the secondary button closes it and fades the overlay out,
                    // returning to DEFAULT_STATE.
                    case DISPLAY_SECONDARY: {
                        AnimationType animType = AnimationType.ANIMATE;
                        viewsController.hideSecondaryPanel(animType);
                        viewsController.setOverlayVisible(animType, false);
                        viewsController.navigationState = HomeNavigationState.DEFAULT_STATE;
                        return;
                    }
                    default:
                        return;
                }
            }
        }
    }
}
