package app.ui.screens;

import android.os.Bundle;
import android.view.View;

import com.talrerel.osmose.android.activities.fragments.WebViewCart;
import com.talrerel.osmose.android.util.views.TalrerelWebView;

import app.visualization.ConfiguratorTitleView;
import lazy.LazyValue;
import showcase.BaseChooserHolder;

public final class CartWebViewHolder extends BaseChooserHolder {
    public final LazyValue actionLabel;
    public final LazyValue navigationBar;
    public final LazyValue actionButton;
    public final LazyValue webViewLazy = com.bumptech.glide.d_2.m0(new WebViewGetter2(this));

    /**
     * webViewLazy is initialized after super(view) but before the rest of this body. actionLabel
     * needs the fragment, so it is created here.
     */
    public CartWebViewHolder(WebViewCart fragment, View view) { super(view); this.actionLabel = com.bumptech.glide.d_2.m0(new CloseButtonFactory(this, fragment));
        this.navigationBar = com.bumptech.glide.d_2.m0(new WebViewPreviousButtonLookup(this));
        this.actionButton = com.bumptech.glide.d_2.m0(new WebViewNextButtonGetter(this)); }

    /**
     * actionLabel's value must be a ConfiguratorTitleView, or bind throws ClassCastException.
     */
    @Override
    public final void bind(Bundle savedInstanceState) {
        ((ConfiguratorTitleView) this.actionLabel.getValue()).bindViews(savedInstanceState);
    }

    /**
     * Resolves and casts actionLabel; getClass throws NullPointerException if the value is null.
     */
    @Override
    public final void unbind() {
        ((ConfiguratorTitleView) this.actionLabel.getValue()).getClass();
    }

    public final TalrerelWebView getWebView() {
        return (TalrerelWebView) this.webViewLazy.getValue();
    }
}
