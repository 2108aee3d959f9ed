/*
 * Function object of type (CacheManager) -> BaseTable that builds a SimpleCacheTable for the given
 * manager.
 */
package app.api

import app.cache.tables.BaseTable
import app.cache.tables.SimpleCacheTable

internal object SimpleCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return SimpleCacheTable(manager)
    }
}
