/*
 * Wraps the given CacheManager in a new DefaultRepository, with no table type.
 */
package app.api

import app.cache.tables.DefaultRepository

internal object DefaultRepositoryFactory : (CacheManager) -> DefaultRepository {
    override fun invoke(cacheManager: CacheManager): DefaultRepository {
        return DefaultRepository(cacheManager)
    }
}
