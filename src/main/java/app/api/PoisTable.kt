package app.api

import app.cache.tables.BaseTable

/**
 * The points of information table.
 */
internal object PoisTable : (CacheManager) -> BaseTable by SimpleCacheCreator
