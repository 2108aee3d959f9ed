/*
 * Resets the furniture search held by the catalog fragment's controller and refreshes the search
 * fields to match. Nothing happens while the fragment has no controller.
 */
package app.catalog.ui

import app.home.CatalogFragmentState
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment
import com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures.FurnitureSearch

class FurnitureSearchResetter(
    private val fragment: CatalogFragment,
    private val binder: CatalogSearchViewHolder
) : () -> Unit {

    override fun invoke() {
        val controller = CatalogFragment.getController(fragment)
        if (controller != null) {
            // Throws if the controller is not a CatalogFragmentState, if the search is null, or if
            // the search is not a FurnitureSearch.
            val furnitureSearch: FurnitureSearch = (controller as CatalogFragmentState).searchState.search!! as FurnitureSearch
            furnitureSearch.reset()
            // This must run after reset so that the fields show the cleared values.
            binder.searchAdapter.fillFieldValues()
        }
    }
}
