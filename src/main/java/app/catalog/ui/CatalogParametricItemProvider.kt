/*
 * Reads the catalog item a parametric fragment gets through its arguments, with a separate read
 * for older Android versions, and fails rather than returning null.
 */
package app.catalog.ui

import android.os.Build
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogParametricBaseFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import java.io.Serializable

class CatalogParametricItemProvider(
    val fragment: CatalogParametricBaseFragment<*>,
) : () -> CatalogItem {
    
    override fun invoke(): CatalogItem {
        // Throws if the fragment has no arguments bundle.
        val bundle = fragment.requireArguments()
        // From API 33 the class-checked overload is used; older versions only have the untyped
        // call, so its result is cast.
        val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable("CATALOG_ITEM_KEY", CatalogItem::class.java)
        } else {
            bundle.getSerializable("CATALOG_ITEM_KEY") as CatalogItem?
        }
        // A missing value ends in IllegalStateException, so callers always get an item.
        return (serializable
            ?: throw IllegalStateException("Could not retrieve CATALOG_ITEM_KEY serializable value.")) as CatalogItem
    }
}
