/*
 * Attaches a multi-catalog fragment to its controller. The fragment is added to
 * availableTabs.selected. The collection, catalog and bookmarks items are copied from the fragment
 * arguments. When a reset applies, the opening tab is chosen from whichever items are present.
 */
package app.catalog.ui

import android.os.Build
import android.os.Bundle
import app.catalog.CatalogTab
import app.home.MultiCatalogController
import com.talrerel.osmose.android.activities.fragments.catalog.MultiCatalogFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.seguin.R

class MultiCatalogTabsRestorer(
    private val fragment: MultiCatalogFragment
) : (MultiCatalogController) -> Unit {

    override fun invoke(controller: MultiCatalogController) {
        // ListenerRemover removes this same entry.
        controller.availableTabs.selected.add(fragment)

        // the tab is reset unless one is already selected and the configuration keeps it
        val reset = controller.currentTab == null ||
            fragment.resources.getBoolean(R.bool.configurator_catalog_reset_tab_on_open)
        // forward the items passed as fragment arguments to the controller
        val arguments: Bundle? = fragment.arguments
        // With arguments present, all three items are overwritten, and a missing key sets its item
        // to null. Without arguments, the controller keeps its current items. The reset flag was
        // computed earlier, from the tab as it was before these writes.
        if (arguments != null) {
            // API 33 and up use the typed lookup, which yields null for a mismatched type. Older
            // versions cast instead, which throws for a mismatched type.
            controller.catalogTabItem = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getSerializable("CATALOG_ITEM_KEY", CatalogItem::class.java)
            } else {
                arguments.getSerializable("CATALOG_ITEM_KEY") as CatalogItem?
            }
            controller.collectionTabItem = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getSerializable("COLLECTION_ITEM_KEY", CatalogItem::class.java)
            } else {
                arguments.getSerializable("COLLECTION_ITEM_KEY") as CatalogItem?
            }
            controller.bookmarksTabItem = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getSerializable("BOOKMARKS_ITEM_KEY", CatalogItem::class.java)
            } else {
                arguments.getSerializable("BOOKMARKS_ITEM_KEY") as CatalogItem?
            }
        }
        if (reset) {
            // Priority runs collection, then catalog, then bookmarks. For example, arguments with
            // only catalog and bookmarks items select CATALOG. With no items at all, the current
            // tab becomes null.
            val firstNonNullItem: CatalogTab? = when {
                controller.collectionTabItem != null -> CatalogTab.COLLECTION
                controller.catalogTabItem != null -> CatalogTab.CATALOG
                controller.bookmarksTabItem != null -> CatalogTab.BOOKMARKS
                else -> null
            }
            controller.currentTab = firstNonNullItem
        }
    }
}
