/*
 * Holds the cart summary views, each resolved lazily on its first .value read by a getter object
 * that is handed this holder. onBind must run first: it assigns the lateinit loadingView, fills in
 * the loading text, sets the titles of the total label and the price, and labels the send button
 * for AppController's current output type. LoadingViewHider and ButtonEnabledUpdater then act on
 * these fields.
 */
package app.ui.screens

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.bootstrap.AppController
import app.ui.ButtonType
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e
import com.talrerel.osmose.android.seguin.R
import showcase.BaseChooserHolder
import showcase.ViewHelper

class CartSummaryViewHolder(root: View) : BaseChooserHolder(root) {
    val headerView = lazy(CartPriceZoneGetter(this))
    val totalLabel = lazy(CartTotalGetter(this))
    val priceText = lazy(CartIndicativePriceGetter(this))
    val sendButton = lazy(CartSendButtonGetter(this))
    /**
     * Reading it before onBind throws UninitializedPropertyAccessException.
     */
    lateinit var loadingView: ViewHelper

    override fun onBind(savedState: Bundle?) {
        val str = resources.getString(R.string.loading)
        loadingView = containerView
            .findViewById<View>(R.id.item_loading_layout)
            .let { loading ->
                ViewHelper(loading).also {
                    (loading.findViewById<View>(R.id.item_loading_text) as TextView).text = str
                }
            }
        // The label and the price both start invisible; once the cart is loaded, ScreenRefresh
        // shows them with the cart's total.
        totalLabel.value?.apply {
            visibility = View.INVISIBLE
            text = e.H(this@CartSummaryViewHolder.resources.getString(R.string.total))
        }
        priceText.value.apply {
            visibility = View.INVISIBLE
            text = c_2.r(this@CartSummaryViewHolder, R.string.indicated_price)
        }
        // The ?. leaves the text unset when the getter yields null.
        sendButton.value?.text =
            e.d0(context, AppController.currentOutputType(), ButtonType.SEND)
    }
}
