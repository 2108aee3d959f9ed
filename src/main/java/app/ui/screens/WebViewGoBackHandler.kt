package app.ui.screens

/**
 * Goes back in the web view history when it has a previous page.
 */
internal object WebViewGoBackHandler :
    (CartWebViewHolder, () -> Any?) -> Boolean {
    /**
     * True means the back press was used for web history; false leaves it to the caller.
     */
    override operator fun invoke(holder: CartWebViewHolder, callback: () -> Any?): Boolean =
        when {
            holder.webView.canGoBack() -> {
                holder.webView.goBack()
                true
            }
            else -> false
        }
}
