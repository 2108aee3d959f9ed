/*
 * Returns the fragment's first catalog item. An empty list throws on index 0, and an entry of
 * another type fails the cast.
 */
package app.catalog.ui

import com.talrerel.osmose.android.activities.fragments.catalog.CatalogFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem

class FirstCatalogItemProvider(private val fragment: CatalogFragment) : () -> CatalogItem {
    override fun invoke(): CatalogItem {
        return CatalogFragment.getCatalogItems(fragment)[0] as CatalogItem
    }
}
