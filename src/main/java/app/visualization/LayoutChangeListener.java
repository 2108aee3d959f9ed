/*
 * One layout-change listener serves two cases, chosen by kind. Kind 0 keeps a host's bottom bar
 * background as tall as a button layout's buttons. Any other kind reloads a chooser's items.
 */
package app.visualization;

import android.view.View;
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItems_Base;
import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonLayout;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    /**
     * Its type must match kind: a FragmentHost for 0 and a ChooserItems_Base otherwise; a mismatch
     * throws ClassCastException on the first layout change.
     */
    public final Object target;

    public LayoutChangeListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.kind) {
            // Kind 0 needs a FragmentHost target and an TalrerelButtonLayout view. It sizes
            // bottomBarBackground to the button height and throws if bottomBarBackground is not
            // yet set.
            case 0:
                FragmentHost fragmentHost = (FragmentHost) this.target;
                Intrinsics.checkNotNullParameter(fragmentHost, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                View view2 = fragmentHost.bottomBarBackground;
                if (view2 != null) {
                    // Example: a buttonHeight of 120 sets the background's layout params height to
                    // 120 pixels.
                    view2.getLayoutParams().height = ((TalrerelButtonLayout) view).buttonHeight;
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomBarBackground");
                    throw null;
                }
            default:
                ChooserItems_Base chooserItems_Base = (ChooserItems_Base) this.target;
                Intrinsics.checkNotNullParameter(chooserItems_Base, "this$0");
                // Called each time layout processing changes the watched view's bounds, so the
                // items are reloaded on every such change.
                ChooserItems_Base.reloadItems(chooserItems_Base);
                return;
        }
    }
}
