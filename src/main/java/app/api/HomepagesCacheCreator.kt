package app.api

import app.cache.tables.BaseTable
import app.cache.tables.HomepageCache

/**
 * Builds a new HomepageCache bound to the given manager on each call.
 */
internal object HomepagesCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return HomepageCache(manager)
    }
}
