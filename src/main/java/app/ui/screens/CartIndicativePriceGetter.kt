/*
 * Looks up the cart's indicative price text view by resource id in the cart summary holder on
 * every call.
 */
package app.ui.screens

import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelTextView

class CartIndicativePriceGetter(private val holder: CartSummaryViewHolderImpl) : () -> TalrerelTextView {

    override fun invoke(): TalrerelTextView = holder
        .findViewById(R.id.fragment_cart_indicative_price)

}
