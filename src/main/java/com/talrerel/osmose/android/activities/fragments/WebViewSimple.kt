/*
 * Shows a plain web page under a title, reusing the cart's web view layout. The title and URL are
 * computed lazily, on first access, by getter objects that receive this fragment. reload only
 * updates the navigation buttons, and ensureLoaded does nothing. When back navigation has nothing
 * pending, isLocked closes the page by popping the back stack.
 */
package com.talrerel.osmose.android.activities.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.talrerel.osmose.android.seguin.R
import app.ui.screens.AlwaysFalseProvider
import app.ui.screens.NavigationButtonsUpdater
import app.ui.screens.WebViewBackNavigator
import app.ui.screens.WebViewSimpleBinder
import app.ui.screens.WebViewSimpleHolder
import app.ui.screens.WebViewSimpleUrlGetter
import app.ui.screens.WebViewTitleGetter
import views.WebViewHost

class WebViewSimple : BaseFragment<WebViewSimpleHolder>(), WebViewHost {
    override fun createViewContent(root: View) = WebViewSimpleHolder(this, root)

    /**
     * The getters serve as lazy initializers and run once, on first read.
     */
    private val title: String by lazy(WebViewTitleGetter(this))
    val url: String by lazy(WebViewSimpleUrlGetter(this))

    /** The title shown above the page. */
    val webViewTitle: String
        get() = title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflateView(inflater, container, savedInstanceState, R.layout.fragment_webview_cart)
        runOnViewReady(WebViewSimpleBinder(this))
        return root
    }

    override fun isLocked(): Boolean {
        // The method returns true on every call. When the back navigator reports nothing pending,
        // it also removes the fragment.
        val locked = isUnlockPending(WebViewBackNavigator, AlwaysFalseProvider)
        if (!locked) {
            removeSimpleFragment(requireActivity())
        }
        return true
    }

    override fun reload() {
        runOnViewReady(NavigationButtonsUpdater.UPDATER)
    }

    /**
     * There is nothing to load beyond what WebViewSimpleBinder sets up when the view is created.
     */
    override fun ensureLoaded() = Unit

    companion object {
        fun removeSimpleFragment(activity: FragmentActivity) {
            activity.supportFragmentManager.popBackStack()
        }

        /** Closes the page (removeSimpleFragment). */
        fun close(activity: FragmentActivity) = removeSimpleFragment(activity)
    }
}
