package app.api

import app.cache.tables.BaseTable

/**
 * The dressing configurations table, index 8 of the configuration tables.
 */
internal object DressingConfigurationFactory : (CacheManager) -> BaseTable by TertiaryCacheCreator
