/*
 * Builds the cart web view's title bar from its close-title container and wires the close action
 * to CartWebViewCloser, so closing removes the cart fragment.
 */
package app.ui.screens

import app.visualization.ConfiguratorTitleView
import com.talrerel.osmose.android.activities.fragments.WebViewCart
import com.talrerel.osmose.android.seguin.R

class CloseButtonFactory(
    private val holder: CartWebHolderImpl,
    private val cart: WebViewCart,
) : () -> ConfiguratorTitleView {

    override fun invoke(): ConfiguratorTitleView = ConfiguratorTitleView(
        holder.findViewById(R.id.fragment_webview_cart_close_title_container),
        closeAction = CartWebViewCloser(cart),
    )

}
