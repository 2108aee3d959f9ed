/*
 * Reads the WebViewTitle argument. requireArguments throws if there are no arguments, and a
 * missing key throws IllegalArgumentException.
 */
package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.WebViewSimple

class WebViewTitleGetter(private val simple: WebViewSimple) : () -> String {

    override fun invoke(): String = simple.requireArguments().getString("WebViewTitle")
        ?: throw IllegalArgumentException("Cannot display a webview without a title")

}
