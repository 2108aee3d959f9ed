/*
 * Creates the cache VersionTable for the VERSION type; it is imported under an alias because this
 * object shares its name.
 */
package app.api

import app.data.TableType
import app.cache.tables.VersionTable as VersionEntryTable

internal object VersionTable : (CacheManager) -> VersionEntryTable {
    override fun invoke(database: CacheManager) = VersionEntryTable(database, TableType.VERSION)
}
