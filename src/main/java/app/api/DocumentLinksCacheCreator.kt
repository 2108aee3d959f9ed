/*
 * Function object of type (CacheManager) -> BaseTable that builds a TrendCache for the given
 * manager.
 */
package app.api

import app.cache.tables.BaseTable
import app.cache.tables.TrendCache

internal object DocumentLinksCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return TrendCache(manager)
    }
}
