/*
 * Function object of type (CacheManager) -> BaseTable that builds an IndexedCacheTable for the
 * given manager, passing 9.
 */
package app.api

import app.cache.tables.BaseTable
import app.cache.tables.IndexedCacheTable

internal object SecondaryCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return IndexedCacheTable(manager, 9)
    }
}
