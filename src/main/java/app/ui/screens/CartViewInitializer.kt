package app.ui.screens

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.AppController
import app.cart.ConfigurationCartItem
import app.home.CartScreen
import app.search.Screen
import app.sender.SenderControllerImpl
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.CartFragment
import com.talrerel.osmose.android.seguin.R

/**
 * Sets up the cart screen once its views exist: the list of the cart's rows, and the send button,
 * which sends the cart's items by the output type of the session.
 */
class CartViewInitializer(
    root: android.view.View,
    private val fragment: CartFragment
) : (CartSummaryViewHolder) -> Unit {

    override fun invoke(holder: CartSummaryViewHolder) {
        val recycler = holder.findView(R.id.fragment_cart_recycler) as RecyclerView
        recycler.layoutManager = LinearLayoutManager(holder.context)
        recycler.adapter = fragment.adapter
        holder.sendButton.value?.setOnClickListener {
            val activity = fragment.controller as BaseActivity
            val cart = activity.controllerFor(Screen.CART_IN_ACTIVITY) as CartScreen
            val items = cart.items.filterIsInstance<ConfigurationCartItem>().map { it.recap }
            // An empty cart has nothing to send.
            if (items.isNotEmpty()) {
                (activity.controllerFor(Screen.SENDER_IN_ACTIVITY) as SenderControllerImpl)
                    .startCartSend(items, AppController.currentOutputType())
            }
        }
    }
}
