/*
 * Hosts a web view for the cart page of the sender controller's active configuration. It hands
 * that page the items being sent through a JavaScript call, once, after the page first finishes
 * loading. The sender controller is looked up through the host activity on every access. cartUrl
 * and cartJsFunction are lazy, though: they are computed on first use and then kept for the
 * fragment's lifetime. Each page change goes through onPageChanged, which refreshes the navigation
 * and performs the one-time hand-over guarded by itemsGiven.
 */
package com.talrerel.osmose.android.activities.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.application.Model
import app.search.ProjectSearchScreen
import app.sender.SenderControllerImpl
import com.talrerel.osmose.core.model.objects.runtime.configurationconverter.ConfigurationConverter
import org.json.JSONArray
import org.json.JSONObject
import app.ui.screens.CartWebViewHolder
import app.ui.screens.FalseSupplier
import app.ui.screens.WebViewCartInitializer
import app.ui.screens.WebViewCartLoader
import app.ui.screens.WebViewCartRefresher
import app.ui.screens.WebViewGoBackHandler
import views.WebViewHost

class WebViewCart : BaseFragment<CartWebViewHolder>(), WebViewHost {
    /**
     * When true, ensureLoaded queues no new loader.
     */
    var loaded = false

    /** Whether the cart page was given the items being sent. */
    private var itemsGiven = false

    override fun createViewContent(root: View) = CartWebViewHolder(this, root)

    /**
     * The first access must come while attached, because senderController casts the host activity.
     */
    val cartUrl: String by lazy {
        val configurationId = senderController.activeConfigurationId()
        Model.controller().getCartURL(configurationId, false)
    }

    /**
     * The choice runs in order: active project gives addProjectToCart; otherwise enabled sending
     * gives addSelectionArrayToCart; otherwise addToCart.
     */
    private val cartJsFunction: String by lazy {
        val projectSender = senderController
        val active = projectSender.activeProject()
        val canSendAndReceive = projectSender.sendingEnabled
        if (active) {
            return@lazy "addProjectToCart"
        } else if (canSendAndReceive) "addSelectionArrayToCart" else "addToCart"
    }

    /**
     * This getter resolves the controller again on each read and throws if targetedController is
     * null.
     */
    private val senderController: ProjectSearchScreen
        get() = (controller as BaseActivity)
                .controllerFor(targetedController!!) as ProjectSearchScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflateView(inflater, container, savedInstanceState, R.layout.fragment_webview_cart)
        runOnViewReady(WebViewCartInitializer(this))
        return root
    }

    override fun reload() = runOnViewReady(WebViewCartRefresher)

    /**
     * The page changed: the navigation buttons follow it and, the first time the cart page has
     * loaded, its [cartJsFunction] is called with the items being sent (one alone, several as an
     * array).
     */
    override fun onPageChanged() {
        reload()
        runOnViewReady { holder ->
            val webView = holder.webView
            // All three conditions must hold. The page must have finished loading, and its URL
            // must equal cartUrl exactly, so redirects or other pages are skipped.
            if (!itemsGiven && webView.loadingClient.hasFinished && webView.url == cartUrl) {
                // The flag is set before the script runs, so later page changes never send the
                // items twice.
                itemsGiven = true
                // Null items become an empty list. Each item becomes an object with reference,
                // name, quantity and a configuration id in CLASSIC style.
                val items = (senderController as SenderControllerImpl).items.orEmpty().map {
                    JSONObject().put("reference", it.configuration.reference()).put("name", it.configuration.name())
                        .put("quantity", it.quantity)
                        .put("configuration", ConfigurationConverter(it.configuration).configurationId(ConfigurationConverter.ConfigurationIdStyle.CLASSIC))
                }
                // addToCart takes a single object: with two items only the first is sent, and with
                // none an empty object. The other functions get the whole array.
                val given = if (cartJsFunction == "addToCart") items.firstOrNull() ?: JSONObject() else JSONArray(items)
                webView.evaluateJavascript("$cartJsFunction($given);", null)
            }
        }
    }

    override fun ensureLoaded() {
        if (loaded) return
        runOnViewReady(WebViewCartLoader(this))
    }

    override fun isLocked(): Boolean {
        // The method returns true on every call. When nothing blocks going back, it also closes
        // the cart by popping the back stack.
        val blocking = isUnlockPending(WebViewGoBackHandler, FalseSupplier)
        if (!blocking) {
            removeCartFragment(requireActivity())
        }
        return true
    }

    companion object {
        /** What removes the cart's fragment (this companion), as its close action names it. */
        @JvmField
        val fragmentRemover = this

        fun removeCartFragment(activity: FragmentActivity) {
            // This pops the activity's top back-stack entry, which is expected to be this
            // fragment.
            activity.supportFragmentManager.popBackStack()
        }
    }
}
