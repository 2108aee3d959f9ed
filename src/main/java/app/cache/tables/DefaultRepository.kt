package app.cache.tables

/**
 * The default cache table (the videos table, see tables.DefaultCacheTable), under the name that
 * app.api.DefaultRepositoryFactory builds it by.
 */
typealias DefaultRepository = tables.DefaultCacheTable
