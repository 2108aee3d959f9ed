package app.api

import app.cache.tables.PhotoPointsTable

/**
 * The photo points of information table.
 */
internal object PpoisTable : (CacheManager) -> PhotoPointsTable by PlainTable
