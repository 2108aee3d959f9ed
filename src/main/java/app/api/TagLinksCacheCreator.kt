package app.api

import app.cache.tables.LevelRepository

/**
 * The tag links table, level 12 of the link tables.
 */
internal object TagLinksCacheCreator : (CacheManager) -> LevelRepository by Level12RepositoryFactory
