/*
 * Opens a multi-catalog fragment in replacement mode for one configuration. A CatalogItem is built
 * from the configuration's furniture catalog, the company cached for that catalog, the
 * configuration's collection, and a configuration pair. That item is passed to the fragment as the
 * selected album item. The fragment is added to the right toolbox container and committed at once.
 */
package app.visualization

import androidx.fragment.app.FragmentManager
import app.model.listing.ContentKind
import app.search.Screen
import com.talrerel.osmose.android.activities.fragments.catalog.MultiCatalogFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import storage.StorageAccessors

internal class ReplaceConfigurationOperation(
    private val configuration: Configuration,
) : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(operator: ToolViewController, fragmentManager: FragmentManager) {
        val replacementKey = Screen.MULTI_CATALOG_REPLACEMENT_IN_VISUALIZATION
        val itemToReplace = configuration
        val replacementItem = CatalogItem(
            ContentKind.COLLECTION_FOR_REPLACEMENT,
            itemToReplace.furniture().catalog(),
            StorageAccessors.companyCache.companyFor(itemToReplace.furniture().catalog()),
            collection = itemToReplace.collection(),
            configurationPair = CatalogItem.ConfigurationPair(itemToReplace.furniture().id()).apply {
                // The pair carries the whole configuration, not only the furniture id given to its
                // constructor.
                configuration = itemToReplace
            },
        )
        val fragment = MultiCatalogFragment.newInstance(replacementKey, selectedAlbumItem = replacementItem)
        // This passes false to beginTransaction, while the recap operation passes true.
        operator
            .beginTransaction(fragmentManager, false)
            .add(
                R.id.visualization_toolbox_right_container,
                fragment,
                "MultiCatalogFragmentTag",
            )
            .commitNow()
    }
}
