package app.ui.screens

import android.view.View
import com.talrerel.osmose.android.activities.fragments.WebViewCart
import com.talrerel.osmose.android.seguin.R

/**
 * Sets up the web cart once its views exist: the previous and next buttons move in the page
 * history, the loading view and the cart follow the page loads, then the cart page is loaded.
 */
class WebViewCartInitializer(private val cart: WebViewCart) : (CartWebViewHolder) -> Unit {
    override fun invoke(holder: CartWebViewHolder) {
        val webView = holder.webView
        (holder.navigationBar.value as View).setOnClickListener {
            if (webView.canGoBack()) webView.goBack()
        }
        (holder.actionButton.value as View).setOnClickListener {
            if (webView.canGoForward()) webView.goForward()
        }
        webView.setLoadingView(holder.findView(R.id.webview_loading))
        // The cart hears when a page has loaded (see WebViewCart.onPageChanged).
        webView.setPageChangeListener(cart)
        cart.ensureLoaded()
    }
}
