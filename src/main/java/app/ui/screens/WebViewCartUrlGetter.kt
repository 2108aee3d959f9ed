/*
 * Chooses the cart page URL by the session's output type.
 */
package app.ui.screens

import app.bootstrap.ServiceLocator
import app.project.flow.ProjectOutputType
import com.talrerel.osmose.android.activities.fragments.WebViewCart
import com.talrerel.osmose.android.seguin.R

class WebViewCartUrlGetter(private val cart: WebViewCart) : () -> String? {

    /**
     * Both JS-form output types take the value that c_2.p returns for web_form_js_link. Every
     * other type asks the dressing cache for the cart URL.
     */
    override fun invoke(): String? = when (ServiceLocator.ensureSession()) {
        // takeUnless turns a blank value into null, so a blank link gives null and no URL.
        ProjectOutputType.WEBVIEW_JS_FORM, ProjectOutputType.WEBVIEW_JS_FORM_WITH_PHOTO ->
            com.bumptech.glide.c_2.p(cart, R.string.web_form_js_link).takeUnless { it.isBlank() }

        else -> ServiceLocator.getDressingCache().fetchCartUrl()
    }

}
