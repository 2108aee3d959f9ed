/*
 * Looks up the cart total text view in the summary holder, or null.
 */
package app.ui.screens

import android.widget.TextView
import com.talrerel.osmose.android.seguin.R

class CartTotalGetter(private val holder: CartSummaryViewHolderImpl) : () -> TextView? {

    override fun invoke(): TextView? = holder.findViewById(R.id.fragment_cart_total)

}
