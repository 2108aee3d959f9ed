package app.api

import app.cache.tables.BaseTable

/**
 * The furniture variants table, index 9 of the configuration tables.
 */
internal object FurnitureVariantsCacheCreator : (CacheManager) -> BaseTable by SecondaryCacheCreator
