package app.api

import app.cache.tables.LevelRepository

/**
 * The assembly links table, level 3 of the link tables.
 */
internal object AssemblyLinksTable : (CacheManager) -> LevelRepository by Level3RepositoryFactory
