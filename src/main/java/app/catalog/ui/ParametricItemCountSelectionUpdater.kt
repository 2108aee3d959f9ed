/*
 * Highlights the cached item-count button that matches the selected item count, taken from the
 * fragment's state or the fragment's default.
 */
package app.catalog.ui

import app.catalog.ParametricSetting
import app.home.CatalogFragmentState
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricItemCountFragment

internal class ParametricItemCountSelectionUpdater(
    val fragment: CatalogParametricItemCountFragment,
) : (LazyCacheViewHolder) -> Unit {
    override fun invoke(holder: LazyCacheViewHolder) {
        // Throws if controller3 is null or is not a CatalogFragmentState.
        val state = fragment.controller3!! as CatalogFragmentState
        // Example: if the cache holds ITEM_COUNT 4, the button for 4 is activated; with no value
        // stored, the default itemCount decides.
        val selectedItemCount = state.parametricState.cache.itemValues[ParametricSetting.ITEM_COUNT] ?: CatalogParametricItemCountFragment.itemCount
        // Every cached button is set, so the previous selection is cleared when the selection
        // changes.
        holder.cache.forEach { (number, button) ->
            button.isActivated = number == selectedItemCount
        }
    }
}
