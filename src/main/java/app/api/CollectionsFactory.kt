/*
 * Builds a new CollectionsTable on the passed CacheManager with the COLLECTIONS table type.
 */
package app.api

import app.cache.tables.CollectionsTable
import app.data.TableType

internal object CollectionsFactory : (CacheManager) -> CollectionsTable {
    override fun invoke(pCacheManager: CacheManager): CollectionsTable {
        return CollectionsTable(pCacheManager, TableType.COLLECTIONS)
    }
}
