/*
 * Builds a MultiCatalogFragment and fills its argument bundle in one step. The opening mode
 * follows from where the target controller lives, and each of the three optional items goes under
 * its own key.
 */
package app.catalog.ui

import android.os.Bundle
import app.search.Screen
import app.ui.screens.OpeningMode as NavigationMode
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.catalog.MultiCatalogFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem

object MultiCatalogFragmentFactory {
  /**
   * Creates a [MultiCatalogFragment] whose arguments hold the navigation mode, the target
   * controller and each given item that is not null.
   */
  fun newInstance(
    targetController: Screen,
    catalogItem: CatalogItem? = null,
    collectionItem: CatalogItem? = null,
    bookmarksItem: CatalogItem? = null,
  ) = MultiCatalogFragment().apply {
    val args = Bundle()
    // A controller that reports being in the drawer gets DRAWER mode; any other gets NORMAL.
    BaseFragment.setModeAndController(
      args,
      if (targetController.isInDrawer()) NavigationMode.DRAWER else NavigationMode.NORMAL,
      targetController
    )
    // A null item leaves its key out of the bundle entirely rather than storing null, so readers
    // must expect the key to be absent.
    catalogItem?.let { args.putSerializable("CATALOG_ITEM_KEY", it) }
    collectionItem?.let { args.putSerializable("COLLECTION_ITEM_KEY", it) }
    bookmarksItem?.let { args.putSerializable("BOOKMARKS_ITEM_KEY", it) }
    arguments = args
  }
}
