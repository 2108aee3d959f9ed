/*
 * Moves the holder's web view forward one history entry; GO_FORWARD is a shared stateless
 * instance.
 */
package app.ui.screens

class ForwardNavigator : (WebViewSimpleHolder) -> Unit {

    override fun invoke(holder: WebViewSimpleHolder) = holder.webView.goForward()

    companion object {
        @JvmField val GO_FORWARD = ForwardNavigator()
    }

}
