/*
 * Applies the search panel's entries when run while the panel is visible, and does nothing
 * otherwise. It commits the values and asks the hosting activity to refresh the category children
 * when the commit returns true. It then tracks a product search event with the text of the first
 * active simple-search field that is not blank, and finally hides the keyboard.
 */
package app.catalog.ui

import app.analytics.EventType
import app.analytics.TimingStore
import app.bootstrap.Screen
import app.bootstrap.ServiceLocator
import app.home.CatalogFragmentState
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment
import com.talrerel.osmose.core.model.enums.furniture.SearchField
import com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures.FurnitureSearch

class CatalogSearchRefresh(private val fragment: CatalogFragment) : (CatalogSearchViewHolder) -> Unit {
    override fun invoke(holder: CatalogSearchViewHolder) {
        holder.searchAdapter.apply {
            if (visible) {
                if (commitValues()) {
                    (CatalogFragment.getActivityController(fragment) as BaseActivity).refresh(Screen.CATEGORY_CHILDREN)
                }
                ServiceLocator.getShadeCache()
                (((CatalogFragment.getController(fragment) as CatalogFragmentState).searchState.search as FurnitureSearch).activatedPredefinedFields().firstOrNull { it.predefined == SearchField.SIMPLE_SEARCH && !it.textMainValue.isNullOrBlank() })?.let { furnitureField ->
                    TimingStore.getEventTracker().track(EventType.PRODUCT_SEARCH, furnitureField.textMainValue)
                }
                // Reached whether or not the commit changed anything or an event was tracked.
                fragment.hideKeyboardAndSetMode(false)
            }
        }
    }
}
