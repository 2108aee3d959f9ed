package app.ui.screens

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageButton

internal class WebViewNextButtonLookup(
    private val view: WebViewFragmentView
) : () -> TalrerelImageButton {
    /**
     * Same lookup as WebViewNextButtonGetter, but from the web view fragment's container.
     */
    override fun invoke() = view.containerView
        .findViewById<TalrerelImageButton>(R.id.webview_next)
}
