/*
 * Function object of type (CacheManager) -> BaseTable that builds a FurnitureVariantsLinkTable for
 * the given manager, with TableType.FURNITURE_VARIANT_LINKS.
 */
package app.api

import app.cache.tables.BaseTable
import app.cache.tables.FurnitureVariantsLinkTable
import app.data.TableType

internal object FurnitureVariantLinksCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return FurnitureVariantsLinkTable(manager, TableType.FURNITURE_VARIANT_LINKS)
    }
}
