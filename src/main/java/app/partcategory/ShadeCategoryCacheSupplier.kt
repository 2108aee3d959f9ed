package app.partcategory

import app.api.ApiEndpointType
import catalog.category.ShadeCategoryTable

/**
 * Looks up the ShadeCategoryTable in the cache manager of the holder's [ShadeCategoryCache.creationContext].
 */
class ShadeCategoryCacheSupplier(
    private val holder: ShadeCategoryCache
) : () -> ShadeCategoryTable {
    /**
     * The table is fetched on each call, and a cache of another type fails the cast.
     */
    override fun invoke(): ShadeCategoryTable =
        repository.DatabaseProvider.manager().getCache(ApiEndpointType.SHADE_CATEGORIES) as ShadeCategoryTable
}
