/*
 * Builds the catalog fragment for the multi-catalog's current tab and passes it, with the
 * navigation bar, to the fragment's content update. It then marks only the current tab's button as
 * activated. The catalog, collection and bookmarks tabs each get a CatalogFragment built with
 * their own tab item and screen; any other tab gives null. Only the catalog tab reads and clears
 * the initial-load flag.
 */
package app.catalog.ui

import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment
import com.talrerel.osmose.android.activities.fragments.catalog.MultiCatalogFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.TalrerelButton
import app.home.MultiCatalogController
import app.catalog.CatalogTab
import app.search.Screen

class MultiCatalogTabUpdater(
    private val fragment: MultiCatalogFragment,
    private val openCatalog: Boolean,
) : (CatalogTopNavigation, MultiCatalogController) -> Unit {
    override fun invoke(
        nav: CatalogTopNavigation,
        controller: MultiCatalogController,
    ) {
        val catalogFragment: CatalogFragment? = when (controller.currentTab) {
            CatalogTab.CATALOG -> {
                val currentScreen =
                    when (MultiCatalogFragment.requireScope(fragment)) {
                        // The datasheet scope maps to the catalog datasheet screen; every other
                        // scope maps to the plain catalog screen.
                        Screen.MULTI_CATALOG_DATASHEET_IN_VISUALIZATION -> Screen.CATALOG_DATASHEET_IN_VISUALIZATION
                        else -> Screen.CATALOG_IN_VISUALIZATION
                    }

                // This is false only on the initial load when
                // configurator_catalog_reset_catalog_tab_on_open is true. Every later open, or a
                // false resource, gives true.
                val resetCatalogOnOpen = !MultiCatalogFragment.isInitialLoad(fragment) ||
                        !nav.resources.getBoolean(R.bool.configurator_catalog_reset_catalog_tab_on_open)

                // Cleared right after it is read, so only the first catalog-tab build sees the
                // initial load.
                MultiCatalogFragment.setInitialLoad(fragment, false)
                CatalogFragment.newInstance(
                    0,
                    currentScreen,
                    resetCatalogOnOpen,
                    controller.catalogTabItem!!,
                )
            }
            CatalogTab.COLLECTION -> {
                val currentScreen =
                    when (val currentType = MultiCatalogFragment.requireScope(fragment)) {
                        Screen.MULTI_CATALOG_IN_VISUALIZATION -> Screen.COLLECTION_IN_VISUALIZATION
                        Screen.MULTI_CATALOG_REPLACEMENT_IN_VISUALIZATION -> Screen.CATALOG_REPLACEMENT_IN_VISUALIZATION
                        else -> {
                            throw IllegalArgumentException("Unsupported controller $currentType")
                        }
                    }
                // The collection tab always passes false for the reset argument and bookmarks
                // always passes true; only the catalog tab computes it.
                CatalogFragment.newInstance(
                    0,
                    currentScreen,
                    false,
                    controller.collectionTabItem!!,
                )
            }
            CatalogTab.BOOKMARKS -> CatalogFragment.newInstance(
                0,
                Screen.BOOKMARKS_IN_VISUALIZATION,
                true,
                controller.bookmarksTabItem!!,
            )
            else -> null
        }

        MultiCatalogFragment.updateContent(
            fragment,
            ContentUpdate(openCatalog, controller, catalogFragment, fragment, nav),
        )

        // Every button must be a TalrerelButton. Only the button whose key equals the current tab
        // is activated, and all the others are deactivated.
        for ((key, value) in nav.buttons) {
            (value as TalrerelButton).isActivated = key == controller.currentTab
        }
    }
}
