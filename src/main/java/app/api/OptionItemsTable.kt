/*
 * Creates an OptionItemTable over the given CacheManager for the OPTION_ITEMS table type.
 */
package app.api

import app.data.TableType
import app.cache.tables.OptionItemTable

internal object OptionItemsTable : (CacheManager) -> OptionItemTable {
    override fun invoke(database: CacheManager) = OptionItemTable(database, TableType.OPTION_ITEMS)
}
