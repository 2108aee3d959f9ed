/*
 * Builds the argument bundle for a catalog screen from a catalog item and its screen.
 */
package app.catalog.ui

import android.os.Bundle
import app.search.Screen
import app.ui.screens.OpeningMode as NavigationMode
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem

object CatalogItemArgsFactory {
    /**
     * Generates the arguments bundle holding the given catalog item and screen.
     */
    fun createArguments(catalogItem: CatalogItem, screen: Screen): Bundle {
        val args: Bundle = Bundle()
        // A screen shown in the drawer opens in DRAWER mode; any other screen opens in NORMAL
        // mode.
        val navigationMode: NavigationMode = if (screen.isInDrawer()) NavigationMode.DRAWER else NavigationMode.NORMAL
        BaseFragment.putModeAndController(args, navigationMode, screen)
        // CatalogItemArgumentProvider and MultiCatalogTabsRestorer read this same key back.
        args.putSerializable("CATALOG_ITEM_KEY", catalogItem)
        return args
    }
}
