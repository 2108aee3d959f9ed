/*
 * Builds a new ConfiguratorTitleView on every call around the cart close title container. Its
 * close action closes the web view through WebViewSimple, using the fragment's activity.
 */
package app.ui.screens

import android.view.View
import com.talrerel.osmose.android.activities.fragments.WebViewSimple
import com.talrerel.osmose.android.seguin.R
import app.visualization.ConfiguratorTitleView

internal class CartCloseTitleProvider(
    private val view: WebViewFragmentView,
    private val webView: WebViewSimple
) : () -> ConfiguratorTitleView {
    override fun invoke(): ConfiguratorTitleView {
        return ConfiguratorTitleView(
            view.containerView
                .findViewById<View>(R.id.fragment_webview_cart_close_title_container),
            closeAction = WebViewCloseAction(webView)
        )
    }
}
