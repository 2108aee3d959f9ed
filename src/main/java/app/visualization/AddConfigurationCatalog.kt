/*
 * Opens the multi-catalog panel in the visualization's right toolbox container. It always picks a
 * default album entry from a resource flag. It adds a selected collection entry only when a
 * configuration was given, and a bookmarks entry only when the configurator enables bookmarks. The
 * entries go to MultiCatalogFragment.newInstance, and the fragment is added under the tag that
 * RemoveMultiCatalogFragment looks up.
 */
package app.visualization

import androidx.fragment.app.FragmentManager
import app.data.DataLayer
import app.model.listing.ContentKind
import app.search.Screen
import com.talrerel.osmose.android.activities.fragments.catalog.MultiCatalogFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.seguin.R.id as ViewIds
import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import storage.StorageAccessors

/**
 * A null configuration yields no selected album, so selectedAlbumItem is passed as null.
 */
class AddConfigurationCatalog(
    private val configuration: Configuration?
) : (ToolViewController, FragmentManager) -> Unit {

    override fun invoke(
        controller: ToolViewController,
        fragmentManager: FragmentManager
    ) {
        // The pair is keyed by the furniture id and then receives the configuration itself.
        // Catalog, collection and, through the company cache, company all come from that same
        // configuration.
        val selectedItem = configuration
            ?.let { configWithCollection ->
                CatalogItem.ConfigurationPair(configWithCollection.furniture().id())
                    .apply { configuration = configWithCollection }
                    .let { configurationPair ->
                        CatalogItem(
                            displayMode = ContentKind.COLLECTION,
                            catalog = configWithCollection.furniture().catalog(),
                            company = StorageAccessors.companyCache
                                .findCompany(configWithCollection.furniture().catalog()),
                            collection = configWithCollection.collection(),
                            configurationPair = configurationPair
                        )
                    }
            }

        // The home entry is built from the controller's context; the product-list entry needs no
        // argument.
        val defaultItem = if (controller.resources.getBoolean(R.bool.enable_configurator_catalog_product_list)) {
            CatalogItem.createForProductList()
        } else {
            CatalogItem.createHome(controller.context)
        }

        // Runs before the bookmarks branch reads DataLayer.catalogData.
        DataLayer.prepare()
        // The bookmarks album is only offered when bookmarks are enabled in the configurator
        val bookmarksItem = if (ModelConfiguration.isConfiguratorBookmarksEnabled) {
            val catalog = DataLayer.catalogData.fetch(false)
            // A null catalog from fetch(false) makes !! throw before any fragment is added.
            val company = StorageAccessors.companyCache.findCompany(catalog!!)
            CatalogItem(
                displayMode = ContentKind.BOOKMARKS,
                catalog = catalog,
                company = company
            )
        } else {
            null
        }

        fragmentManager
            .let { newFragmentManager ->
                MultiCatalogFragment
                    .newInstance(
                        screen = Screen.MULTI_CATALOG_IN_VISUALIZATION,
                        defaultAlbumItem = defaultItem,
                        selectedAlbumItem = selectedItem,
                        bookmarksAlbumItem = bookmarksItem
                    )
                    .let { newFragment ->
                        controller
                            .beginTransaction(newFragmentManager, false)
                            .add(
                                ViewIds.visualization_toolbox_right_container,
                                newFragment,
                                "MultiCatalogFragmentTag"
                            )
                            .commitNow()
                    }
            }
    }
}
