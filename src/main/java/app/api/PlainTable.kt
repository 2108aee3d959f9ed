/*
 * Creates a PhotoPointsTable over the given CacheManager, with no table type passed.
 */
package app.api

import app.cache.tables.PhotoPointsTable

internal object PlainTable : (CacheManager) -> PhotoPointsTable {
    override fun invoke(database: CacheManager) = PhotoPointsTable(database)
}
