/*
 * Function object of type (CacheManager) -> BaseTable that builds a FurnitureTable for the given
 * manager, with TableType.FURNITURES.
 */
package app.api

import app.cache.tables.BaseTable
import app.cache.tables.FurnitureTable
import app.data.TableType

internal object FurnitureCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return FurnitureTable(manager, TableType.FURNITURES)
    }
}
