/*
 * Creates a CatalogTable over the given CacheManager, tagged with the CATALOGS table type.
 */
package app.api

import app.cache.tables.CatalogTable
import app.data.TableType

internal object CatalogsFactory : (CacheManager) -> CatalogTable {
    override fun invoke(pCacheManager: CacheManager): CatalogTable {
        return CatalogTable(pCacheManager, TableType.CATALOGS)
    }
}
