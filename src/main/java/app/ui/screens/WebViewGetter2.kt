/*
 * Returns the cart holder's web view, looked up by id on each call.
 */
package app.ui.screens

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelWebView

class WebViewGetter2(private val holder: CartWebHolderImpl) : () -> TalrerelWebView {

    override fun invoke(): TalrerelWebView = holder.findViewById(R.id.webview)

}
