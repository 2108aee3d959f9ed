/*
 * Moves the holder's web view back one history entry; GO_BACK is a shared stateless instance.
 */
package app.ui.screens

class BackNavigator : (WebViewSimpleHolder) -> Unit {

    override fun invoke(holder: WebViewSimpleHolder) = holder.webView.goBack()

    companion object {
        @JvmField val GO_BACK = BackNavigator()
    }

}
