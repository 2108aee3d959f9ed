/*
 * Looks up the webview_previous image button in a WebViewFragmentView's container each time it is
 * invoked.
 */
package app.ui.screens

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageButton

internal class WebViewPreviousButtonGetter(
    private val view: WebViewFragmentView
) : () -> TalrerelImageButton {
    override fun invoke() = view.containerView
        .findViewById<TalrerelImageButton>(R.id.webview_previous)
}
