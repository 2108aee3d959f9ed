/*
 * Reads the WebViewUrl argument. requireArguments throws if there are no arguments, and a missing
 * key throws IllegalArgumentException.
 */
package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.WebViewSimple

class WebViewSimpleUrlGetter(private val simple: WebViewSimple) : () -> String {

    override fun invoke(): String = simple.requireArguments().getString("WebViewUrl")
        ?: throw IllegalArgumentException("Cannot display a webview without an url")

}
