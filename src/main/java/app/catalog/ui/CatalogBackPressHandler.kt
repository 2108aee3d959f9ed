/*
 * Decides how a back press is handled on the catalog screen. When the search list is visible and
 * the furniture search is activated, it hides the keyboard and leaves search mode. Otherwise it
 * asks the controller's hierarchy to go back.
 */
package app.catalog.ui

import app.home.CatalogFragmentState
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search
import com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures.FurnitureSearch

internal class CatalogBackPressHandler(private val fragment: CatalogFragment) :
  (CatalogSearchViewHolder, () -> Boolean) -> Boolean {

  override operator fun invoke(holder: CatalogSearchViewHolder, onBack: () -> Boolean): Boolean {
    if (holder.searchAdapter.visible) {
      val search: Search = CatalogFragment.getController(fragment)!!.searchState.search!!
      if ((search as FurnitureSearch).isActivated) {
        fragment.hideKeyboardAndSetMode(false)
        return true
      }
    }
    // Returns false when the hierarchy is null, so the press is reported as not consumed.
    return CatalogFragment.getController(fragment)!!.hierarchy?.goBack(false) ?: false
  }
}
