package app.api

import app.data.TableType
import tables.ZoneTable

/**
 * Each call builds a new ZoneTable bound to the ZONES type.
 */
internal object ZonesTable : (Database) -> ZoneTable {
    override fun invoke(database: Database) = ZoneTable(database, TableType.ZONES)
}
