/*
 * Function object of type (CacheManager) -> BaseTable that builds a ThemeLinkTable for the
 * manager, with TableType.DRESSING_THEME_LINKS.
 */
package app.api

import app.cache.tables.BaseTable
import app.cache.tables.ThemeLinkTable
import app.data.TableType

internal object DressingThemeLinksCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return ThemeLinkTable(manager, TableType.DRESSING_THEME_LINKS)
    }
}
