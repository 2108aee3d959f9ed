package app.api

import app.cache.tables.LevelRepository

/**
 * The assembly location links table, level 4 of the link tables.
 */
internal object AssemblyLocationLinksFactory : (CacheManager) -> LevelRepository by Level4RepositoryFactory
