/*
 * Creates a ZoneLinkTable over the given CacheManager for the ZONE_LINKS table type.
 */
package app.api

import app.data.TableType
import app.cache.tables.ZoneLinkTable

internal object ZoneLinksTable : (CacheManager) -> ZoneLinkTable {
    override fun invoke(database: CacheManager) = ZoneLinkTable(database, TableType.ZONE_LINKS)
}
