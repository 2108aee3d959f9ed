/*
 * Function object of type (CacheManager) -> BaseTable that builds a DynamicFieldLinkTable for the
 * given manager, with TableType.DYNAMIC_FIELD_LINKS.
 */
package app.api

import app.cache.tables.BaseTable
import app.cache.tables.DynamicFieldLinkTable
import app.data.TableType

internal object DynamicFieldLinksCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return DynamicFieldLinkTable(manager, TableType.DYNAMIC_FIELD_LINKS)
    }
}
