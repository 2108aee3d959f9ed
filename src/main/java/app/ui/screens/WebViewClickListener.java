/*
 * Serves the back and forward buttons of a simple web view fragment. Kind 0 posts
 * BackNavigator.GO_BACK and any other kind posts ForwardNavigator.GO_FORWARD to the fragment's
 * viewLifecycleHelper.
 */
package app.ui.screens;

import android.view.View;

import com.talrerel.osmose.android.activities.fragments.BaseFragment;
import com.talrerel.osmose.android.activities.fragments.WebViewSimple;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewClickListener implements View.OnClickListener {
    public final int kind;
    public final WebViewSimple fragment;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BaseFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // A null fragment throws here, before anything is posted.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.viewLifecycleHelper.post(BackNavigator.GO_BACK);
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.viewLifecycleHelper.post(ForwardNavigator.GO_FORWARD);
                return;
        }
    }

    /**
     * Pass 0 for back; any other int gives forward.
     */
    public WebViewClickListener(WebViewSimple fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }
}
