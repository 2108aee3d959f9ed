package app.api

import app.cache.tables.LevelRepository

/**
 * The accessory category links table, level 2 of the link tables.
 */
internal object AccessoryCategoryLinksFactory : (CacheManager) -> LevelRepository by Level2RepositoryFactory
