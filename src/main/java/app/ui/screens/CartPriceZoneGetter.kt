/*
 * Finds the clickable price zone view in the cart summary holder, or null.
 */
package app.ui.screens

import android.view.View
import com.talrerel.osmose.android.seguin.R

class CartPriceZoneGetter(private val holder: CartSummaryViewHolderImpl) : () -> View? {

    override fun invoke(): View? = holder
        .findViewById(R.id.fragment_cart_clickable_price_zone)

}
