/*
 * Creates a LimitTable over the given CacheManager, always passing the fixed value 1.
 */
package app.api

import tables.LimitTable

internal object SingleLimitTable : (CacheManager) -> LimitTable {
    override fun invoke(database: CacheManager) = LimitTable(database, 1)
}
