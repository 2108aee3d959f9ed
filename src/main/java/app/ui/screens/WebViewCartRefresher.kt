package app.ui.screens

import android.view.View

/**
 * Keeps the previous and next buttons of the web cart in step with the page history.
 */
object WebViewCartRefresher : (CartWebViewHolder) -> Unit {
    override fun invoke(holder: CartWebViewHolder) {
        (holder.navigationBar.value as View).isEnabled = holder.webView.canGoBack()
        (holder.actionButton.value as View).isEnabled = holder.webView.canGoForward()
    }
}
