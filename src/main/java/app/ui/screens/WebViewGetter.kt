/*
 * Returns the TalrerelWebView found by id in the view's container, searching on every call.
 */
package app.ui.screens

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelWebView

internal class WebViewGetter(
    private val view: WebViewFragmentView
) : () -> TalrerelWebView {
    override fun invoke() = view.containerView
        .findViewById<TalrerelWebView>(R.id.webview)
}
