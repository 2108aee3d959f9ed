package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.WebViewCart
import java.util.LinkedHashMap

/**
 * Loads the cart page (the cart address of the items being sent) into the web view, once.
 */
class WebViewCartLoader(private val cart: WebViewCart) : (CartWebViewHolder) -> Unit {
    override fun invoke(holder: CartWebViewHolder) {
        // No extra pages are watched: the map is empty.
        holder.webView.loadPage(cart.cartUrl, LinkedHashMap())
        cart.loaded = true
        WebViewCartRefresher.invoke(holder)
    }
}
