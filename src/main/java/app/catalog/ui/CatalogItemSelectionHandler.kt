/*
 * Maps a selected catalog item to whatever the fragment's getItemTitle returns for it, null
 * included.
 */
package app.catalog.ui

import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem

internal class CatalogItemSelectionHandler(
  private val fragment: CatalogFragment,
) : (CatalogItem) -> Any? {
  override fun invoke(catalogItem: CatalogItem): Any? =
    fragment.getItemTitle(catalogItem)
}
