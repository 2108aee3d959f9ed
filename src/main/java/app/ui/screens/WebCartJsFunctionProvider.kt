/*
 * Supplies the JavaScript function string for the cart web view. It picks one of two string
 * resources by the ordinal of AppController's current output type and reads that string through
 * the cart.
 */
package app.ui.screens

import app.bootstrap.AppController
import com.bumptech.glide.c_2
import com.talrerel.osmose.android.activities.fragments.WebViewCart
import com.talrerel.osmose.android.seguin.R

class WebCartJsFunctionProvider(
    private val cart: WebViewCart
) : () -> String {
    override operator fun invoke(): String {
        // Because the match is on ordinal, reordering the enum's constants changes which types
        // take the first branch.
        return when (AppController.currentOutputType().ordinal) {
            // These two output types use the web form script
            12, 13 -> c_2.p(cart, R.string.web_form_js_function)
            else -> c_2.p(cart, R.string.web_cart_js_function)
        }
    }
}
