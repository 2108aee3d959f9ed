package app.navigation;

import android.view.View;

import com.talrerel.osmose.android.util.views.TalrerelWebView;

import lazy.LazyValue;

import showcase.BaseChooserHolder;

/**
 * Drawer chooser row showing web content, with a title, two buttons and a loading view.
 */
public final class WebViewHolder extends BaseChooserHolder {
    /**
     * Each field wraps a provider bound to this holder.
     */
    public final LazyValue webView = com.bumptech.glide.d_2.m0(new WebViewViewProvider(this));
    public final LazyValue titleView = com.bumptech.glide.d_2.m0(new WebViewTitleViewProvider(this));
    public final LazyValue mainButton = com.bumptech.glide.d_2.m0(new MainButtonProvider(this));
    public final LazyValue secondaryButton = com.bumptech.glide.d_2.m0(new SecondaryButtonProvider(this));
    public final LazyValue loadingView = com.bumptech.glide.d_2.m0(new WebViewLoadingViewProvider(this));

    public WebViewHolder(View view) {
        super(view);
    }

    /**
     * The cast fails if the provider yields a view of another type.
     */
    public final TalrerelWebView getWebView() {
        return (TalrerelWebView) webView.getValue();
    }
}
