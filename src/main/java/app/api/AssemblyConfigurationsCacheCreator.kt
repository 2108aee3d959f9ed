package app.api

import app.cache.tables.BaseTable

/**
 * The assembly configurations table, index 0 of the configuration tables.
 */
internal object AssemblyConfigurationsCacheCreator : (CacheManager) -> BaseTable by QuaternaryCacheCreator
