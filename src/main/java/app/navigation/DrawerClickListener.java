package app.navigation;

import android.view.View;

/**
 * Clicks on the drawer's content panel. Kind 0 is the panel itself: it takes the click, so that
 * the menu under the panel gets none. Kind 1 is the panel's close button: it removes the content.
 */
public final class DrawerClickListener implements View.OnClickListener {
    public final DrawerManager owner;
    public final int kind;

    public DrawerClickListener(DrawerManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            owner.removeFragment();
        }
    }
}
