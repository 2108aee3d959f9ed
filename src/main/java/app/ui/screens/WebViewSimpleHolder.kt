package app.ui.screens

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import app.visualization.ConfiguratorTitleView
import com.talrerel.osmose.android.activities.fragments.WebViewSimple
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageButton
import com.talrerel.osmose.android.util.views.TalrerelWebView
import showcase.BaseChooserHolder

/**
 * Views of the simple web page screen (layout fragment_webview_cart): the web view, its back and
 * forward buttons and the title bar, whose close button removes the screen.
 */
class WebViewSimpleHolder(fragment: WebViewSimple, root: View) : BaseChooserHolder(root) {

    /** The title bar, built on the close container of the layout. */
    val webViewClient: Lazy<ConfiguratorTitleView> = lazy {
        ConfiguratorTitleView(
            findView(R.id.fragment_webview_cart_close_title_container),
            closeAction = { WebViewSimple.removeSimpleFragment(fragment.requireActivity()) }
        )
    }

    /** The back button. */
    val webViewSettings: Lazy<TalrerelImageButton> = lazy { findViewById<TalrerelImageButton>(R.id.webview_previous) }

    /** The forward button. */
    val webViewBridge: Lazy<TalrerelImageButton> = lazy { findViewById<TalrerelImageButton>(R.id.webview_next) }

    val webView: TalrerelWebView
        get() = findViewById<TalrerelWebView>(R.id.webview)

    override fun bind(savedInstanceState: Bundle?) {
        webViewClient.value.bindViews(savedInstanceState)
    }
}
