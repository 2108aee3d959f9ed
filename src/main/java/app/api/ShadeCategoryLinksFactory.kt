package app.api

import app.cache.tables.LevelRepository

/**
 * The shade category links table, level 11 of the link tables.
 */
internal object ShadeCategoryLinksFactory : (CacheManager) -> LevelRepository by Level11RepositoryFactory
