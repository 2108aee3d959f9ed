package app.api

import app.cache.tables.LevelRepository

/**
 * The catalog language links table, level 5 of the link tables.
 */
internal object CatalogLangLinksFactory : (CacheManager) -> LevelRepository by Level5RepositoryFactory
