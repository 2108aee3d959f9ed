package app.ui.screens

/**
 * Goes to the next page of the web cart's history (like GoBackAction, without checking first).
 */
object GoForwardAction : (CartWebViewHolder) -> Unit {
    override fun invoke(holder: CartWebViewHolder) {
        holder.webView.goForward()
    }
}
