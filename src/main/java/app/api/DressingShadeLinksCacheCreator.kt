package app.api

import app.cache.tables.BaseTable
import app.cache.tables.DressingLinkTable

/**
 * Each call builds a new dressing shade links table.
 */
internal object DressingShadeLinksCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return DressingLinkTable(manager, null)
    }
}
