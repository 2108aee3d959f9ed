package app.ui.screens

import com.talrerel.osmose.android.activities.fragments.CartFragment

/**
 * Once the cart's rows are posted, shows again on the cart screen of [fragment] whether the cart
 * can be sent and emptied (the send button and the empty-cart menu item).
 */
class ScreenRefresh(private val fragment: CartFragment) : (CartSummaryViewHolder) -> Unit {
    override fun invoke(holder: CartSummaryViewHolder) {
        fragment.onEmptyStateChanged(fragment.adapter.isEmpty())
    }
}
