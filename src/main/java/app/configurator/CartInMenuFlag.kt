/*
 * Decides from cached bool resources whether the cart button shows: false when version data
 * disables the cart; the cart_in_more value when inMore is set; otherwise false if cart_in_more is
 * true, else cart_in_root, negated when inverted.
 */
package app.configurator

import android.content.res.Resources
import app.data.DataLayer
import app.data.getVersionData
import com.talrerel.osmose.android.seguin.R

internal class CartInMenuFlag(
    private val inMore: Boolean,
    private val inverted: Boolean
) : (Resources) -> Boolean {

    override operator fun invoke(resources: Resources): Boolean {
        return if (DataLayer.getVersionData().isCartEnabled()) {
            val cartInMore = ResourceBooleanCache.getCachedBooleanFromResources(
                resources,
                R.bool.configurator_menu_cart_in_more
            )
            if (inMore) cartInMore
            else {
                if (cartInMore) false
                else {
                    val cartInRoot = ResourceBooleanCache.getCachedBooleanFromResources(
                        resources,
                        R.bool.configurator_menu_cart_in_root
                    )
                    // Example: inverted true and cart_in_root true give false.
                    if (inverted) !cartInRoot else cartInRoot
                }
            }
        } else false
    }
}
