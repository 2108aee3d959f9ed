/*
 * Builds a ProductTypeCache from the given CacheManager and the PRODUCT_TYPES table type.
 */
package app.api

import app.cache2.ProductTypeCache
import app.data.TableType

internal object ProductTypesFactory : (CacheManager) -> ProductTypeCache {
    override fun invoke(pCacheManager: CacheManager): ProductTypeCache {
        return ProductTypeCache(pCacheManager, TableType.PRODUCT_TYPES)
    }
}
