/*
 * Creates a ShadeTypeCache on the passed CacheManager for the SHADE_TYPES table type.
 */
package app.api

import app.cache2.ShadeTypeCache
import app.data.TableType

internal object ShadeTypesFactory : (CacheManager) -> ShadeTypeCache {
    override fun invoke(pCacheManager: CacheManager): ShadeTypeCache {
        return ShadeTypeCache(pCacheManager, TableType.SHADE_TYPES)
    }
}
