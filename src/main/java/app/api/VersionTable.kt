package app.api

import app.data.TableType
import tables.VersionEntryTable

/**
 * Each call builds a new VersionEntryTable bound to the VERSION type.
 */
internal object VersionTable : (Database) -> VersionEntryTable {
    override fun invoke(database: Database) = VersionEntryTable(database, TableType.VERSION)
}
