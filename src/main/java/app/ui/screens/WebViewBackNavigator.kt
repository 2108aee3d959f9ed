/*
 * Consumes a back press by stepping back in web history when possible; returning false leaves the
 * press to the caller.
 */
package app.ui.screens

internal object WebViewBackNavigator : (WebViewFragmentView, () -> Unit) -> Boolean {
    override fun invoke(
        view: WebViewFragmentView,
        action: () -> Unit
    ) = if (view.webView.canGoBack()) {
        view.webView.goBack()
        true
    } else {
        false
    }
}
