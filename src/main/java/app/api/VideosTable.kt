package app.api

import tables.DefaultCacheTable

/**
 * The videos table.
 */
internal object VideosTable : (CacheManager) -> DefaultCacheTable by DefaultTable
