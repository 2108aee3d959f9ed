package app.catalog.ui

import app.home.CatalogFragmentState
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment
import com.talrerel.osmose.core.model.objects.runtime.search.generic.Search
import com.talrerel.osmose.core.model.objects.runtime.search.generic.furnitures.FurnitureSearch

internal class CatalogBackPressHandler(private val fragment: CatalogFragment) :
  (CatalogSearchViewHolder, () -> Unit) -> Boolean {

  override operator fun invoke(holder: CatalogSearchViewHolder, onBack: () -> Unit): Boolean {
    // While an activated furniture search is showing, back only leaves search mode and reports the
    // press as handled.
    if (holder.searchAdapter.isSearching) {
      val search: Search = (fragment.controller!! as CatalogFragmentState).stateHolder.currentSearch()!!
      if ((search as FurnitureSearch).isActivated) {
        fragment.hideKeyboardAndSetMode(false)
        return true
      }
    }
    // Otherwise the hierarchy goes back; a missing hierarchy counts as not handled.
    return (fragment.controller!! as CatalogFragmentState).stateHolder.navigationHierarchy?.goBack(false) ?: false
  }
}
