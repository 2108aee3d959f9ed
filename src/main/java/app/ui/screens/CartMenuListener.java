/*
 * Serves the back and forward buttons of a cart web view fragment. Kind 0 posts
 * GoBackAction.INSTANCE to the fragment's viewLifecycleHelper, and any other kind posts
 * GoForwardAction.INSTANCE.
 */
package app.ui.screens;

import android.view.View;

import com.talrerel.osmose.android.activities.fragments.BaseFragment;
import com.talrerel.osmose.android.activities.fragments.WebViewCart;

import kotlin.jvm.internal.Intrinsics;

public final class CartMenuListener implements View.OnClickListener {
    public final int kind;
    public final WebViewCart fragment;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BaseFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Both branches post a shared singleton, so repeated clicks post the same object
                // every time.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.viewLifecycleHelper.post(GoBackAction.INSTANCE);
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.viewLifecycleHelper.post(GoForwardAction.INSTANCE);
                return;
        }
    }

    /**
     * The int is stored as kind: pass 0 for back and any other value for forward.
     */
    public CartMenuListener(WebViewCart webViewCart, int i) {
        this.kind = i;
        this.fragment = webViewCart;
    }
}
