/*
 * Stores each index it receives into the wrapped item's cachedValue, replacing any earlier value.
 */
package app.catalog.ui

import com.talrerel.osmose.android.runtimeObjects.navigation.catalog.CatalogItem

class CatalogItemIndexSetter(
    private val item: CatalogItem
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        item.cachedValue = index
    }
}
