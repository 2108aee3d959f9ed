/*
 * Handles clicks on a web screen's history buttons by moving the activity's WebView back or
 * forward. The direction is fixed by the action chosen at construction. The activity is read again
 * on each click, so the current webView field is used.
 */
package app.navigation;

import android.view.View;
import android.webkit.WebView;

import com.talrerel.osmose.android.activities.WebViewClassicActivity;

public final class WebNavigationClickListener implements View.OnClickListener {
    // 0 navigates back, any other value navigates forward
    public final int action;
    public final WebViewClassicActivity activity;

    public WebNavigationClickListener(WebViewClassicActivity webViewClassicActivity, int i) {
        this.action = i;
        this.activity = webViewClassicActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        WebViewClassicActivity webViewClassicActivity = this.activity;
        switch (i) {
            case 0:
                WebView webView = webViewClassicActivity.webView;
                // When the activity has no WebView yet, or no longer has one, the click does
                // nothing.
                if (webView != null) {
                    webView.goBack();
                    return;
                }
                return;
            // Every nonzero action lands here, so any value other than 0 behaves the same.
            default:
                WebView webView2 = webViewClassicActivity.webView;
                if (webView2 != null) {
                    webView2.goForward();
                    return;
                }
                return;
        }
    }
}
