/*
 * Click handler for a homepage shortcut: it hands the shortcut to the fragment's home controller
 * to handle. Both action codes run the same steps, so the code value does not change the result.
 */
package app.home2;

import android.view.View;

import com.talrerel.osmose.android.activities.fragments.home.SlideHomepageFragment;
import com.talrerel.osmose.core.model.objects.server.HomePageShortcut;

import app.search.HomeContract;
import app.home.HomeController;

public final class ShortcutClickListener implements View.OnClickListener {
    /**
     * Picks a switch branch, but 0 and every other value behave the same.
     */
    public final int action;

    public final SlideHomepageFragment fragment;

    public final HomePageShortcut shortcut;

    public ShortcutClickListener(SlideHomepageFragment fragment, HomePageShortcut shortcut, int action) {
        this.action = action;
        this.fragment = fragment;
        this.shortcut = shortcut;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        HomePageShortcut shortcut = this.shortcut;
        SlideHomepageFragment fragment = this.fragment;
        switch (action) {
            case 0:
                SlideHomepageFragment.Companion companion = SlideHomepageFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shortcut, "$shortcut");
                // homeController is read on every click rather than captured, so a controller set
                // or cleared after this listener was made is used; if it is null, the click does
                // nothing.
                final HomeContract controller = fragment.homeController;
                if (controller != null) {
                    ((HomeController) controller).handleShortcut(shortcut);
                }
                return;
            // Any code other than 0 lands here and matches case 0 step for step.
            default:
                SlideHomepageFragment.Companion companion2 = SlideHomepageFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shortcut, "$shortcut");
                final HomeContract controller2 = fragment.homeController;
                if (controller2 != null) {
                    ((HomeController) controller2).handleShortcut(shortcut);
                }
        }
    }
}
