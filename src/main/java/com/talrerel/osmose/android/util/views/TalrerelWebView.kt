/*
 * Web view that sends all page loading through one PageLoadingClient. The constructor installs
 * that client and turns on JavaScript, DOM storage and database storage. The setters hand the
 * client its listeners and loading view, and each one is applied to the current state right away.
 * loadPage resets the client's page map before it loads.
 */
package com.talrerel.osmose.android.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import com.google.android.material.color.utilities.a_2
import com.talrerel.osmose.android.activities.WebViewFormActivity

import app.ui.AnimationHelper
import app.ui.AnimationType
import app.ui.ViewAnimator
import showcase.LoadingListener
import showcase.PageChangeListener
import showcase.PageLoadingClient

import java.util.LinkedHashMap

class TalrerelWebView : WebView {
    val loadingClient = PageLoadingClient()

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        this.webViewClient = this.loadingClient
        this.webChromeClient = WebChromeClient()
        val settings = this.settings
        settings.javaScriptEnabled = true
        settings.mediaPlaybackRequiresUserGesture = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
    }

    /**
     * Returning true lets the soft keyboard connect to inputs inside pages.
     */
    final override fun onCheckIsTextEditor(): Boolean = true

    fun setPageChangeListener(pageChangeListener: PageChangeListener) {
        this.loadingClient.pageChangeListener = pageChangeListener
        // The listener is called once right away, before any page change is reported.
        pageChangeListener.onPageChanged()
    }

    fun setLoadingListener(loadingListener: LoadingListener) {
        this.loadingClient.loadingListener = loadingListener
        val activity = loadingListener as WebViewFormActivity
        activity.updateState(activity.state)
    }

    fun setLoadingView(loadingView: View) {
        this.loadingClient.loadingView = loadingView
        AnimationHelper.prepareView(loadingView)
        // The fade direction follows the client's alphaIn flag at the moment of the call.
        a_2.u(
            ViewAnimator.DEFAULT,
            loadingView,
            if (this.loadingClient.alphaIn) {
                AnimationType.ALPHA_IN
            } else {
                AnimationType.ALPHA_OUT
            }
        )
    }

    fun loadPage(mainUrl: String, pages: Map<String, (() -> Unit)?>) {
        this.loadingClient.pages.clear()
        // The main URL is added first with no callback, so an entry for it in pages, added by
        // putAll, replaces that null.
        this.loadingClient.pages[mainUrl] = null
        this.loadingClient.pages.putAll(pages)
        loadUrl(mainUrl)
    }
}
