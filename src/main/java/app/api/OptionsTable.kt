package app.api

import app.data.TableType
import tables.OptionsCacheTable

/**
 * Each call builds a new OptionsCacheTable bound to the OPTIONS type.
 */
internal object OptionsTable : (Database) -> OptionsCacheTable {
    override fun invoke(database: Database) = OptionsCacheTable(database, TableType.OPTIONS)
}
