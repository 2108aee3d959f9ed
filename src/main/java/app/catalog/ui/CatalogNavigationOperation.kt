/*
 * Chooses what the catalog hierarchy shows, then refreshes the search adapter. If clearIfEmpty
 * returns true, all base catalog items are redisplayed. Otherwise, with more than one base item,
 * the last one is displayed. In any other case the navigation state's current item, when present,
 * is replaced in place.
 */
package app.catalog.ui

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.home.CatalogFragmentState
import app.home.NavigationFragment
import app.navigation2.HierarchyItem
import app.ui.AnimationType2
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment

internal class CatalogNavigationOperation(
  private val fragment: CatalogFragment,
  private val arguments: Bundle?,
) : (CatalogSearchViewHolder, FragmentManager) -> Unit {
  override fun invoke(holder: CatalogSearchViewHolder, childFragmentManager: FragmentManager) {
    holder.run {
      if (CatalogFragment.getController(fragment)!!.hierarchy!!.clearIfEmpty(arguments != null)) {
        CatalogFragment.getController(fragment)!!.hierarchy
          ?.displayItems(fragment.baseCatalogItems, AnimationType2.INSTANT, false)
      } else if (fragment.baseCatalogItems.size > 1) {
        // With three base items, index 2 is displayed instantly; the cast requires that item to be
        // a HierarchyItem.
        CatalogFragment.getController(fragment)!!.hierarchy?.displayItem(
          fragment.baseCatalogItems[fragment.baseCatalogItems.size - 1] as HierarchyItem,
          false,
          false,
          AnimationType2.INSTANT,
        )
      } else {
        CatalogFragment.getController(fragment)!!.navigationState().stateHolder?.currentItem?.also {
          CatalogFragment.getController(fragment)!!.replaceItem(it, null)
        }
      }
    }
    holder.searchAdapter.refresh()
  }
}
