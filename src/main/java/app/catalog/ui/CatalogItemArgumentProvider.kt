/*
 * Reads back the catalog item stored under CATALOG_ITEM_KEY in a category child fragment's
 * arguments. requireArguments throws if the fragment has no bundle at all.
 */
package app.catalog.ui

import android.os.Build
import com.talrerel.osmose.android.activities.fragments.catalog.CatalogCategoryChildFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem
import java.io.Serializable

class CatalogItemArgumentProvider(
    private val fragment: CatalogCategoryChildFragment
) : () -> CatalogItem {

    override fun invoke(): CatalogItem {
        val bundle = fragment.requireArguments()
        // On API 33 and up, the typed lookup returns null for a value of another type. Below that,
        // the cast throws ClassCastException instead.
        val arg: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable("CATALOG_ITEM_KEY", CatalogItem::class.java)
        } else {
            bundle.getSerializable("CATALOG_ITEM_KEY") as CatalogItem?
        }
        // A missing item is treated as a broken state, not a default.
        if (arg == null) {
            throw IllegalStateException("Could not retrieve CATALOG_ITEM_KEY serializable value.")
        }
        return arg as CatalogItem
    }
}
