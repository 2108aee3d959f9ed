/*
 * Shows a web page inside the base activity's content frame, with a title and back and forward
 * buttons. The feedback flag, title and URL are lazy values made by provider objects given this
 * activity, so each is computed on first read in onCreate or onStart. The hardware back key walks
 * the page history before the activity handles it.
 */
package com.talrerel.osmose.android.activities

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import app.navigation.IsFormProvider as ContentSettings
import app.navigation.WebNavigationClickListener
import app.navigation.WebPageChangeListener
import app.navigation.WebViewTitleProvider
import app.navigation.WebViewUrlProvider
import app.navigation4.Section
import app.navigation4.ToolbarConfig
import app.ui.setFullscreen
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelImageButton
import com.talrerel.osmose.android.util.views.TalrerelTextView
import com.talrerel.osmose.android.util.views.TalrerelWebView

class WebViewClassicActivity : BaseActivity() {
  /**
   * Each provider object serves as the lazy initializer, so it runs once, on first access, and the
   * value is then cached.
   */
  val yourFeedback: Boolean by lazy(ContentSettings(this))
  val pageTitle: String by lazy(WebViewTitleProvider(this))
  val url: String by lazy(WebViewUrlProvider(this))
  /**
   * The field is nullable and exposed as a plain field, and it stays null until onCreate finds the
   * view.
   */
  @JvmField var webView: TalrerelWebView? = null
  override fun onCreate(savedInstanceState: Bundle?) {
    setFullscreen(this)
    super.onCreate(savedInstanceState)
    setTitle("")
    // The layout is attached into content_frame, which must already exist after super.onCreate.
    layoutInflater.inflate(
        R.layout.webview_classic_activity,
        findViewById<ViewGroup?>(R.id.content_frame),
        true
      )
    findViewById<TalrerelTextView?>(R.id.webview_title)?.text = pageTitle
    webView = findViewById<TalrerelWebView?>(R.id.webview)
    val backwardButton = findViewById<TalrerelImageButton>(R.id.webview_previous)!!
    backwardButton.setOnClickListener(WebNavigationClickListener(this, 0))
    val forwardButton = findViewById<TalrerelImageButton>(R.id.webview_next)!!
    forwardButton.setOnClickListener(WebNavigationClickListener(this, 1))
    // The `!!` throws if the layout has no webview with this id.
    webView!!.apply {
      loadPage(this@WebViewClassicActivity.url, LinkedHashMap())
      loadingClient.loadingEnabled = false
      setLoadingView(this@WebViewClassicActivity.findViewById(R.id.webview_loading))
      // The page change listener gets both buttons and this activity.
      setPageChangeListener(
        WebPageChangeListener(backwardButton, this@WebViewClassicActivity, forwardButton))
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // While the webview has history, back goes one page back and the key is consumed. With no
    // history, or no webview, the default handling runs.
    return if (keyCode == KeyEvent.KEYCODE_BACK && webView?.canGoBack() == true) {
      webView?.goBack()
      true
    } else {
      super.onKeyDown(keyCode, event)
    }
  }

  override fun onStart() {
    // The feedback flag alone chooses between the feedback and web link toolbars, and it is set
    // before super.onStart().
    setToolbarConfig(ToolbarConfig.create(if (yourFeedback) Section.YOUR_FEEDBACK else Section.WEB_LINK))
    super.onStart()
  }

  companion object
}
