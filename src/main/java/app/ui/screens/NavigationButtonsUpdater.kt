/*
 * Keeps the two navigation buttons in step with the web view's history.
 */
package app.ui.screens

class NavigationButtonsUpdater : (WebViewSimpleHolder) -> Unit {

    override fun invoke(holder: WebViewSimpleHolder) {
        // webViewSettings is enabled only when the web view can go back, and webViewBridge only
        // when it can go forward.
        holder.webViewSettings.value.isEnabled = holder.webView.canGoBack()
        holder.webViewBridge.value.isEnabled = holder.webView.canGoForward()
    }

    companion object {
        val UPDATER = NavigationButtonsUpdater()
    }

}
