/*
 * Function object of type (CacheManager) -> BaseTable that builds a LangsTable for the given
 * manager, with TableType.LANGS.
 */
package app.api

import app.cache.tables.BaseTable
import app.cache.tables.LangsTable
import app.data.TableType

internal object LangsCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return LangsTable(manager, TableType.LANGS)
    }
}
