/*
 * Opens the chat web page, whose URL comes from a string resource, full screen. A tap on the
 * background view calls super.onBackPressed to close it, and the webview is given a loading view.
 */
package com.talrerel.osmose.android.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.setFullscreen
import com.bumptech.glide.contextString
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelWebView

class WebViewChatActivity : AppCompatActivity(){
  override fun onCreate(savedInstanceState: Bundle?) {
    // Fullscreen is requested before super.onCreate and setContentView.
    setFullscreen(this, true)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.webview_chat_activity)
    findViewById<View>(R.id.webview_background).setOnClickListener { super.onBackPressed() }
    val webView = findViewById<TalrerelWebView>(R.id.webview)
    // The page is loaded before its loading view is attached.
    webView.loadPage(contextString(R.string.chat_url), LinkedHashMap())
    val loadingView: View = findViewById(R.id.webview_loading)
    webView.setLoadingView(loadingView)
  }
}
