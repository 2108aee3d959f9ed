package showcase

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.AnimationType
import app.ui.ViewAnimator
import com.talrerel.osmose.android.activities.WebViewFormActivity
import java.util.LinkedHashMap

/**
 * The client of a TalrerelWebView: shows its loading view while a page loads, tells the page
 * change listener when a page has loaded and, while enabled, refreshes the loading listener.
 */
class PageLoadingClient : WebViewClient() {
    var pageChangeListener: PageChangeListener? = null
    var loadingListener: LoadingListener? = null

    /**
     * Faded in while a page loads, out once it has.
     */
    var loadingView: View? = null

    /**
     * Whether the loading view is to be shown (a page is loading).
     */
    var alphaIn = false
        private set

    /**
     * Whether the last page load has finished.
     */
    var hasFinished = false
        private set

    /**
     * The pages of the web view by address, the main page first, each with the handler run when
     * the web view reaches it (null for none).
     */
    val pages = LinkedHashMap<String, (() -> Unit)?>()

    /**
     * Whether the loading listener hears of the loads.
     */
    @JvmField
    var enabled = true

    var isEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    var loadingEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        hasFinished = false
        showLoading(true)
        if (url != null) pages[url]?.invoke()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        hasFinished = true
        showLoading(false)
        pageChangeListener?.onPageChanged()
        if (enabled) {
            (loadingListener as? WebViewFormActivity)?.let { it.updateState(it.state) }
        }
    }

    private fun showLoading(show: Boolean) {
        if (alphaIn == show) return
        alphaIn = show
        loadingView?.let {
            ViewAnimator.animate(it, if (show) AnimationType.ALPHA_IN else AnimationType.ALPHA_OUT).start()
        }
    }
}
