/*
 * Opens the multi-catalog panel on a datasheet entry for the configuration's furniture, under the
 * same tag that AddConfigurationCatalog uses and RemoveMultiCatalogFragment removes.
 */
package app.visualization

import androidx.fragment.app.FragmentManager
import app.search.Screen
import com.talrerel.osmose.android.activities.fragments.catalog.MultiCatalogFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import com.talrerel.osmose.android.seguin.R.id as ViewIds
import com.talrerel.osmose.core.model.objects.runtime.Configuration

/**
 * Display a [MultiCatalogFragment] in the tool's interface.
 */
class AddDatasheetCatalog(
    private val configuration: Configuration
) : (ToolViewController, FragmentManager) -> Unit {

    override fun invoke(
        controller: ToolViewController,
        fragmentManager: FragmentManager
    ) {
        // Unlike AddConfigurationCatalog, no default, selected or bookmarks album is given; the
        // entry comes from the furniture with null as its second argument.
        val multiCatalogFragment = MultiCatalogFragment.newInstance(
            Screen.MULTI_CATALOG_DATASHEET_IN_VISUALIZATION,
            CatalogItem.createDatasheet(
                configuration.furniture(),
                null
            )
        )
        controller
            .beginTransaction(fragmentManager, false)
            .add(
                ViewIds.visualization_toolbox_right_container,
                multiCatalogFragment,
                "MultiCatalogFragmentTag"
            )
            .commitNow()
    }
}
