package app.api

import app.data.TableType
import app.cache.tables.OptionItemTable

/**
 * Each call builds a new OptionItemTable bound to OPTION_ITEMS.
 */
internal object OptionItemsTable : (Database) -> OptionItemTable {
    override fun invoke(database: Database) = OptionItemTable(database, TableType.OPTION_ITEMS)
}
