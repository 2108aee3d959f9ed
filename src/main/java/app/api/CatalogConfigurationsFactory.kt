package app.api

import app.cache.tables.BaseTable

/**
 * The catalog configurations table, index 7 of the configuration tables.
 */
internal object CatalogConfigurationsFactory : (CacheManager) -> BaseTable by ArrayCacheCreator
