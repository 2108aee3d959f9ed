/*
 * Creates an OptionsCacheTable over the given CacheManager for the OPTIONS table type.
 */
package app.api

import app.data.TableType
import tables.OptionsCacheTable

internal object OptionsTable : (CacheManager) -> OptionsCacheTable {
    override fun invoke(database: CacheManager) = OptionsCacheTable(database, TableType.OPTIONS)
}
