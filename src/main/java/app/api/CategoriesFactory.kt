/*
 * Builds a CategoryCache for the given CacheManager, using the CATEGORIES table type.
 */
package app.api

import app.cache.tables.CategoryCache
import app.data.TableType

internal object CategoriesFactory : (CacheManager) -> CategoryCache {
    override fun invoke(pCacheManager: CacheManager): CategoryCache {
        return CategoryCache(pCacheManager, TableType.CATEGORIES)
    }
}
