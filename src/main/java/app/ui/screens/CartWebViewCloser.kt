/*
 * Closes the cart by removing its tagged fragment from the host activity; requireActivity throws
 * if detached.
 */
package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.WebViewCart

class CartWebViewCloser(private val cart: WebViewCart) : () -> Unit {

    override fun invoke() = WebViewCart.fragmentRemover.removeCartFragment(cart.requireActivity())

}
