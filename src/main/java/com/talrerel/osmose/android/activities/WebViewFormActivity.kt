/*
 * Shows a web form in a WebView, with a title, a primary button and a cancel button. onCreate
 * reads a required QuoteInfo from the intent. It wires both buttons and the background's parent to
 * WebViewFormClickListener with codes 0, 1 and 2, then calls loadContent. loadContent loads the
 * form URL built from parameters.first and maps success and failure callback URLs to handlers.
 * updateState relabels and animates the buttons for IDLE, FAILURE or SUCCESS. views holds the view
 * holder until onDestroy clears it, and both methods do nothing while it is null.
 */
package com.talrerel.osmose.android.activities

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.talrerel.osmose.android.seguin.R

import showcase.LoadingListener
import app.quote.QuoteInfo
import app.navigation.WebViewFormClickListener
import app.navigation.WebViewFormState
import app.navigation.WebViewFormUrlHandler
import app.navigation.WebViewHolder
import app.ui.ActivityExtras
import app.ui.ActivityUtils
import app.ui.AnimationType
import app.ui.ViewAnimator

class WebViewFormActivity : AppCompatActivity(), LoadingListener {
  /**
   * Set in onCreate. Later code assumes it is present: first ends the form URL, and second and
   * third make up the title.
   */
  var parameters: QuoteInfo? = null
  /**
   * Reset to IDLE each time loadContent starts a load.
   */
  var state: WebViewFormState = WebViewFormState.IDLE
  var views: WebViewHolder? = null

  fun loadContent() {
    state = WebViewFormState.IDLE

    // handlers for the success (0) and failure (1) callback urls
    val listeners = mapOf<String, WebViewFormUrlHandler>(
        app.network.ServerAddresses.siteUrl() + com.bumptech.glide.c_2.o(this, R.string.sender_webview_success_url) to WebViewFormUrlHandler(this, 0),
        app.network.ServerAddresses.siteUrl() + com.bumptech.glide.c_2.o(this, R.string.sender_webview_failure_url) to WebViewFormUrlHandler(this, 1)
    )

    // Loads only while views is set. The URL is the site URL, then the main form path resource,
    // then parameters.first.
    views?.let {base ->
      base.getWebView().loadPage(
          app.network.ServerAddresses.siteUrl() + com.bumptech.glide.c_2.r(base, R.string.sender_webview_main_url) + parameters!!.first,
          listeners
      )
    }
  }

  fun updateState(newState: WebViewFormState) {
    views?.let {base ->
      this.state = newState
      val primaryButtonLabel: String
      val primaryButtonEnabled: Boolean
      val cancelButtonLabel: String?
      val cancelButtonEnabled: Boolean

      // IDLE shows cancel on the primary button and hides the cancel button. FAILURE shows retry,
      // enabled only once the page has finished loading, plus an active cancel button. SUCCESS
      // shows close, enabled after loading, with no cancel button.
      when (newState) {
        WebViewFormState.IDLE -> {
          primaryButtonLabel = com.bumptech.glide.c_2.r(base, android.R.string.cancel)
          primaryButtonEnabled = true
          cancelButtonLabel = null
          cancelButtonEnabled = false
        }
        WebViewFormState.FAILURE -> {
          primaryButtonLabel = com.bumptech.glide.c_2.r(base, R.string.retry)
          primaryButtonEnabled = base.getWebView().loadingClient.hasFinished
          cancelButtonLabel = com.bumptech.glide.c_2.r(base, android.R.string.cancel)
          cancelButtonEnabled = true
        }
        WebViewFormState.SUCCESS -> {
          primaryButtonLabel = com.bumptech.glide.c_2.r(base, R.string.close)
          primaryButtonEnabled = base.getWebView().loadingClient.hasFinished
          cancelButtonLabel = null
          cancelButtonEnabled = false
        }
        else -> throw IllegalArgumentException("Unsupported state : $state")
      }

      // Primary
      base.primaryButton.value.apply {
        text = primaryButtonLabel
        isEnabled = primaryButtonEnabled
      }.let { ViewAnimator.animate(it, AnimationType.ALPHA_IN).start() }

      // Cancel
      base.cancelButton.value.apply {
        text = cancelButtonLabel
        isEnabled = cancelButtonEnabled
      }.let {
        // A null label fades the cancel button out; any other label fades it in.
        ViewAnimator.animate(it, if (cancelButtonLabel == null) AnimationType.ALPHA_OUT else AnimationType.ALPHA_IN).start()
      }
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Replaces the default closing transition with fade animations.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    ActivityUtils.prepare(this, true)
    super.onCreate(savedInstanceState)

    ActivityExtras.registry
    // From API 33 the typed getSerializableExtra overload is used, and older versions use the
    // deprecated untyped one. A missing or null extra throws IllegalArgumentException, so the
    // activity fails to start.
    parameters = (if (Build.VERSION.SDK_INT >= 33) {
      intent.getSerializableExtra("WebFormParametersKey", java.io.Serializable::class.java) as QuoteInfo?
    } else {
      @Suppress("DEPRECATION")
      intent.getSerializableExtra("WebFormParametersKey") as QuoteInfo?
    }) ?: throw IllegalArgumentException("Parameters are not optional !")

    setContentView(R.layout.webview_form_activity)

    val backgroundView = findViewById<View>(R.id.webview_background)
    views = WebViewHolder(backgroundView).apply {
      // Setup buttons
      primaryButton.value.setOnClickListener(WebViewFormClickListener(this@WebViewFormActivity, 0))
      cancelButton.value.setOnClickListener(WebViewFormClickListener(this@WebViewFormActivity, 1))

      // setup webview loader
      getWebView().setLoadingView(loadingView.value)
      // The activity itself receives the WebView's loading events as its LoadingListener.
      getWebView().setLoadingListener(this@WebViewFormActivity)

      // setup webview title
      titleView.value.text = "${parameters!!.second} - ${parameters!!.third}"
    }

    (backgroundView.parent as View).setOnClickListener(WebViewFormClickListener(this, 2))

    // Called last, after views is assigned, because loadContent does nothing while views is null.
    loadContent()
  }

  override fun onDestroy() {
    // Dropping the holder turns later loadContent and updateState calls into no-ops.
    views = null
    super.onDestroy()
  }

  companion object
}
