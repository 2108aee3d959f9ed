package app.api

import app.cache.tables.LevelRepository

/**
 * The category capture links table, level 6 of the link tables.
 */
internal object CategoryCaptureLinksFactory : (CacheManager) -> LevelRepository by Level6RepositoryFactory
