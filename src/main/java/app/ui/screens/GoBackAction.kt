/*
 * Singleton that calls goBack on the holder's web view, without checking canGoBack first.
 */
package app.ui.screens

object GoBackAction : (CartWebViewHolder) -> Unit {
    override fun invoke(holder: CartWebViewHolder) {
        holder.webView.goBack()
    }
}
