package app.api

import app.data.TableType
import app.cache.tables.ZoneLinkTable

/**
 * Each call builds a new ZoneLinkTable bound to the ZONE_LINKS type.
 */
internal object ZoneLinksTable : (Database) -> ZoneLinkTable {
    override fun invoke(database: Database) = ZoneLinkTable(database, TableType.ZONE_LINKS)
}
