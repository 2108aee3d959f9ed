/*
 * Looks up the loading view by id through the WebViewHolder on every call.
 */
package app.navigation

import android.view.View
import com.talrerel.osmose.android.seguin.R

internal class WebViewLoadingViewProvider(
    private val host: WebViewHolder
) : () -> View {
    override fun invoke() = host.findView(R.id.webview_loading)
}
