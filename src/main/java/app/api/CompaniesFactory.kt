package app.api

import app.cache.tables.CompanyCache

/**
 * Each call builds a new companies table; the data layer keeps no companies of its own.
 */
internal object CompaniesFactory : (CacheManager) -> CompanyCache {
    override fun invoke(database: CacheManager) = CompanyCache(database, null)
}
