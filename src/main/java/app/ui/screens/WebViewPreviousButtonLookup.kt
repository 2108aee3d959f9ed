/*
 * Looks up the same webview_previous button, but starting from a WebViewHolder's container view,
 * repeated on every call.
 */
package app.ui.screens

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageButton

internal class WebViewPreviousButtonLookup(
    private val view: WebViewHolder
) : () -> TalrerelImageButton {
    override fun invoke() = view.containerView
        .findViewById<TalrerelImageButton>(R.id.webview_previous)
}
