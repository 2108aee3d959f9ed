/*
 * Builds a new CatalogData, imported as CatalogCache, around the given data layer on each call.
 */
package app.data

import app.catalog2.CatalogData as CatalogCache

object CatalogDataFactory : (DataLayer) -> CatalogCache {
    override fun invoke(dataLayer: DataLayer): CatalogCache {
        return CatalogCache(dataLayer)
    }
}
