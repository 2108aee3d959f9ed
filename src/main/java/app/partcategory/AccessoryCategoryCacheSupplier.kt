package app.partcategory

import app.api.ApiEndpointType
import catalog.category.AccessoryCategoryTable

/**
 * Looks up the AccessoryCategoryTable in the cache manager of the holder's [AccessoryCategoryCache.creationContext].
 */
class AccessoryCategoryCacheSupplier(
    private val holder: AccessoryCategoryCache
) : () -> AccessoryCategoryTable {
    /**
     * The lookup runs on every call, and a cache of another type fails the cast with
     * ClassCastException.
     */
    override fun invoke(): AccessoryCategoryTable =
        repository.DatabaseProvider.manager().getCache(ApiEndpointType.ACCESSORY_CATEGORIES) as AccessoryCategoryTable
}
