/*
 * Handles clicks for a chooser container, with the behaviour picked by the kind fixed at
 * construction. One branch asks the container's activity to handle a back press. The other looks
 * up the fragment for the container's visible tab and runs a visibility toggle on it.
 */
package app.chooser;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container;
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigation_Base;

import chooseraction.VisibilityToggle;

/**
 * Kind 0 navigates back; any other kind toggles the visibility on the visible tab's fragment.
 */
public final class ChooserClickListener implements View.OnClickListener {
    /**
     * Only 0 is special, so every other value, negative ones included, takes the toggle branch.
     */
    public final int kind;
    public final Chooser_Container container;

    public ChooserClickListener(final Chooser_Container container,
                                int kind) {
        this.kind = kind;
        this.container = container;
    }

    @Override public final void onClick(final View view) {
        switch (kind) {
            case 0: {
                final ComponentActivity activity = container.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            default: {
                // When no fragment is registered for the visible tab, the lookup yields null and
                // the click is ignored. A registered fragment of another type would throw
                // ClassCastException at the cast.
                final ChooserNavigation_Base fragment =
                        (ChooserNavigation_Base) Chooser_Container.getFragmentsByTab(container)
                                .get(Chooser_Container.getVisibleTab(container));
                if (fragment != null) {
                    // The new value is the negation of the current one, so a visible model is
                    // hidden and a hidden one shown. The third argument is always false here.
                    final boolean isVisible =
                            !fragment.getModelConfiguration().visibility.visible;
                    fragment.runAction(new VisibilityToggle(fragment, isVisible, false));
                }
                break;
            }
        }
    }
}
