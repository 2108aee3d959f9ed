/*
 * Holds the cart web view screen's views as lazy values, each resolved on first access by a lookup
 * object bound to this holder. bind hands the saved state to the title view. getWebView returns
 * one web view, created on its first call and reused afterwards.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.View;

import com.talrerel.osmose.android.activities.fragments.WebViewCart;
import com.talrerel.osmose.android.util.views.TalrerelWebView;

import app.visualization.ConfiguratorTitleView;
import kotlin.Lazy;
import showcase.BaseChooserHolder;

public final class CartWebViewHolder extends BaseChooserHolder {
    public final Lazy actionLabel;
    public final Lazy navigationBar;
    public final Lazy actionButton;
    public final Lazy webViewLazy = kotlin.LazyKt.lazy(new WebViewGetter2(this));

    /**
     * Only the title lookup is also given the fragment. webViewLazy is already set when this body
     * runs, because field initializers run right after super.
     */
    public CartWebViewHolder(WebViewCart fragment, View view) { super(view); this.actionLabel = kotlin.LazyKt.lazy(new CloseButtonFactory(this, fragment));
        this.navigationBar = kotlin.LazyKt.lazy(new WebViewPreviousButtonLookup(this));
        this.actionButton = kotlin.LazyKt.lazy(new WebViewNextButtonGetter(this)); }

    @Override
    public final void bind(Bundle savedInstanceState) {
        ((ConfiguratorTitleView) this.actionLabel.getValue()).bindViews(savedInstanceState);
    }

    /**
     * Reading actionLabel here creates the title view if bind never ran. getClass throws
     * NullPointerException if the resolved value is null.
     */
    @Override
    public final void unbind() {
        ((ConfiguratorTitleView) this.actionLabel.getValue()).getClass();
    }

    public final TalrerelWebView getWebView() {
        return (TalrerelWebView) this.webViewLazy.getValue();
    }
}
