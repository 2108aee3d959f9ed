package app.navigation

import com.talrerel.osmose.android.activities.WebViewClassicActivity
import com.talrerel.osmose.android.util.views.TalrerelImageButton
import showcase.PageChangeListener

/**
 * Keeps the back and forward buttons of the web page activity in step with its web view's
 * history: each is enabled only when there is a page to go to.
 */
class WebPageChangeListener(
    private val backwardButton: TalrerelImageButton,
    private val activity: WebViewClassicActivity,
    private val forwardButton: TalrerelImageButton,
) : PageChangeListener {

    override fun onPageChanged() {
        // Before the web view is set, there is no history to go to.
        val webView = activity.webView
        backwardButton.isEnabled = webView?.canGoBack() ?: false
        forwardButton.isEnabled = webView?.canGoForward() ?: false
    }
}
