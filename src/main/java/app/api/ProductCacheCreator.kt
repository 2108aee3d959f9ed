/*
 * Function object of type (CacheManager) -> BaseTable that builds a ProductTable for the given
 * manager.
 */
package app.api

import app.cache.tables.BaseTable
import app.cache.tables.ProductTable

internal object ProductCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return ProductTable(manager)
    }
}
