/*
 * Function object of type (CacheManager) -> BaseTable that builds a DressingThemeTable for the
 * manager, with TableType.DRESSING_THEMES.
 */
package app.api

import app.cache.tables.BaseTable
import app.cache.tables.DressingThemeTable
import app.data.TableType

internal object DressingThemeCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return DressingThemeTable(manager, TableType.DRESSING_THEMES)
    }
}
