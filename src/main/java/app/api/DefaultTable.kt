/*
 * Creates a DefaultCacheTable over the given CacheManager, with no table type passed.
 */
package app.api

import tables.DefaultCacheTable

internal object DefaultTable : (CacheManager) -> DefaultCacheTable {
    override fun invoke(database: CacheManager) = DefaultCacheTable(database)
}
