/*
 * Holds the views of a web-based chooser item: the web view, title, two buttons and a loading
 * view. Each one is resolved lazily through its provider on first access and then reused for the
 * life of the holder.
 */
package app.navigation;

import android.view.View;

import com.talrerel.osmose.android.util.views.TalrerelButton;
import com.talrerel.osmose.android.util.views.TalrerelTextView;
import com.talrerel.osmose.android.util.views.TalrerelWebView;

import kotlin.Lazy;

import showcase.BaseChooserHolder;

public final class WebViewHolder extends BaseChooserHolder {
    public final Lazy<TalrerelWebView> webView = kotlin.LazyKt.lazy(new WebViewViewProvider(this));
    public final Lazy<TalrerelTextView> titleView = kotlin.LazyKt.lazy(new WebViewTitleViewProvider(this));
    public final Lazy<TalrerelButton> mainButton = kotlin.LazyKt.lazy(new MainButtonProvider(this));
    public final Lazy<TalrerelButton> secondaryButton = kotlin.LazyKt.lazy(new SecondaryButtonProvider(this));
    public final Lazy<View> loadingView = kotlin.LazyKt.lazy(new WebViewLoadingViewProvider(this));
    /** The web form's primary (main) and cancel (secondary) buttons. */
    public final Lazy<TalrerelButton> primaryButton = mainButton;
    public final Lazy<TalrerelButton> cancelButton = secondaryButton;

    public WebViewHolder(View view) {
        super(view);
    }

    public final TalrerelWebView getWebView() {
        // The first call runs the provider; later calls return the cached view.
        return (TalrerelWebView) webView.getValue();
    }
}
