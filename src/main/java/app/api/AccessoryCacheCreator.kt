/*
 * Function object of type (CacheManager) -> BaseTable that builds an AccessoryTable for the given
 * manager, with TableType.ACCESSORIES.
 */
package app.api

import app.cache.tables.BaseTable
import app.catalog3.AccessoryTable
import app.data.TableType

internal object AccessoryCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return AccessoryTable(manager, TableType.ACCESSORIES)
    }
}
