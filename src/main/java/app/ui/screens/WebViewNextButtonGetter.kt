/*
 * Finds the webview_next image button by id inside the web view holder's container, on every call.
 */
package app.ui.screens

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageButton

internal class WebViewNextButtonGetter(
    private val view: WebViewHolder
) : () -> TalrerelImageButton {
    override fun invoke() = view.containerView
        .findViewById<TalrerelImageButton>(R.id.webview_next)
}
