/*
 * Sets up a simple web view screen from its holder: it wires the two buttons, loads the page and
 * shows the title.
 */
package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.WebViewSimple
import com.talrerel.osmose.android.seguin.R
import java.util.LinkedHashMap

class WebViewSimpleBinder(private val simple: WebViewSimple) : (WebViewSimpleHolder) -> Unit {

    override fun invoke(holder: WebViewSimpleHolder) {
        // The settings and bridge buttons share one listener class, told apart by the indexes 0
        // and 1.
        holder.webViewSettings.value.setOnClickListener(
            WebViewClickListener(
                simple,
                0
            )
        )
        holder.webViewBridge.value.setOnClickListener(
            WebViewClickListener(
                simple,
                1
            )
        )
        // The web view's loading client is disabled, and the webview_loading view is attached as
        // the loading indicator.
        holder.webView.loadingClient.enabled = false
        holder.webView.setLoadingView(holder.findViewById(R.id.webview_loading))
        holder.webView.setPageChangeListener(simple)
        // The page loads with an empty header map after the loading view and page listener are
        // set. The title bar is expanded and titled last.
        holder.webView.loadPage(simple.url, LinkedHashMap())
        holder.webViewClient.value.setExpanded(true)
        holder.webViewClient.value.setTitle(simple.webViewTitle, false)
    }

}
