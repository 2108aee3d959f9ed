package app.catalog.ui

import android.view.View
import app.catalog.CatalogTab
import app.home.MultiCatalogController

/**
 * Shows the tab button of [shown] and hides the one of [hidden] in the multi-catalog tab bar.
 */
class ControllerUpdateAction(
    private val shown: CatalogTab?,
    private val hidden: CatalogTab?,
) : (CatalogTopNavigation, MultiCatalogController) -> Unit {
    override fun invoke(navigation: CatalogTopNavigation, controller: MultiCatalogController) {
        shown?.let { buttonOf(navigation, it).visibility = View.VISIBLE }
        hidden?.let { buttonOf(navigation, it).visibility = View.GONE }
    }

    private fun buttonOf(navigation: CatalogTopNavigation, tab: CatalogTab): View =
        when (tab) {
            CatalogTab.CATALOG -> navigation.mainButton
            CatalogTab.COLLECTION -> navigation.collectionButton
            CatalogTab.BOOKMARKS -> navigation.bookmarksButton
        }
}
