/*
 * Finds the cart send button in the summary holder on each call, or null.
 */
package app.ui.screens

import android.widget.Button
import com.talrerel.osmose.android.seguin.R

class CartSendButtonGetter(private val holder: CartSummaryViewHolderImpl) : () -> Button? {

    override fun invoke(): Button? = holder.findViewById(R.id.fragment_cart_button_send)

}
