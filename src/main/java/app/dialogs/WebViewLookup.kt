package app.dialogs

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelWebView

/**
 * Finds the web view on every call and casts it to TalrerelWebView.
 */
class WebViewLookup(private val host: ItemHolder) : () -> TalrerelWebView {
    override fun invoke(): TalrerelWebView {
        return host.findView(R.id.webview) as TalrerelWebView
    }
}
