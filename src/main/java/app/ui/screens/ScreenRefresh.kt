package app.ui.screens

import android.view.View
import app.cart.ConfigurationCartItem
import app.home.CartScreen
import app.util.CategoryQuery
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.CartFragment
import com.talrerel.osmose.core.model.objects.runtime.price.ConfigurationPrices

/**
 * Once the cart's rows are posted, shows again on the cart screen of [fragment] whether the cart
 * can be sent and emptied (the send button and the empty-cart menu item), and the cart's total
 * price under its label (both hidden while the cart has no price).
 */
class ScreenRefresh(private val fragment: CartFragment) : (CartSummaryViewHolder) -> Unit {
    override fun invoke(holder: CartSummaryViewHolder) {
        fragment.onEmptyStateChanged(fragment.adapter.isEmpty())
        val cart = (fragment.controller as BaseActivity).controllerFor(app.search.Screen.CART_IN_ACTIVITY) as CartScreen
        val total = ConfigurationPrices.priceForMailTotal(
            cart.items.filterIsInstance<ConfigurationCartItem>().map { CategoryQuery(it.recap.quantity, it.configuration) }, "\n")
        val visibility = if (total == null) View.INVISIBLE else View.VISIBLE
        holder.totalLabel.value?.visibility = visibility
        holder.priceText.value.visibility = visibility
        if (total != null) holder.priceText.value.text = total
    }
}
