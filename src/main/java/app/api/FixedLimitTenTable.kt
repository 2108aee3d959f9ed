/*
 * Creates a LimitTable over the given CacheManager, always passing the fixed value 10.
 */
package app.api

import tables.LimitTable

internal object FixedLimitTenTable : (CacheManager) -> LimitTable {
    override fun invoke(database: CacheManager) = LimitTable(database, 10)
}
