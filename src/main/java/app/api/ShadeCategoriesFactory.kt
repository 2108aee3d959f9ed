/*
 * Builds a ShadeCategoryTable from the given CacheManager with the SHADE_CATEGORIES table type.
 */
package app.api

import app.data.TableType
import catalog.category.ShadeCategoryTable

internal object ShadeCategoriesFactory : (CacheManager) -> ShadeCategoryTable {
    override fun invoke(pCacheManager: CacheManager): ShadeCategoryTable {
        return ShadeCategoryTable(pCacheManager, TableType.SHADE_CATEGORIES)
    }
}
