/*
 * Builds a LevelRepository on the given CacheManager, passing the fixed number 6.
 */
package app.api

import app.cache.tables.LevelRepository

internal object Level6RepositoryFactory : (CacheManager) -> LevelRepository {
    override fun invoke(cacheManager: CacheManager): LevelRepository {
        return LevelRepository(cacheManager, 6)
    }
}
