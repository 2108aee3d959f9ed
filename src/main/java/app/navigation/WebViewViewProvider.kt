package app.navigation

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelWebView

internal class WebViewViewProvider(
    private val host: WebViewHolder
) : () -> TalrerelWebView {
    /**
     * The cast throws at call time if this view is not an TalrerelWebView.
     */
    override fun invoke() = host.findView(R.id.webview) as TalrerelWebView
}
