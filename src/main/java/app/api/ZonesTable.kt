/*
 * Creates the cache ZonesTable for the ZONES type; it is imported under an alias because this
 * object shares its name.
 */
package app.api

import app.data.TableType
import app.cache.tables.ZonesTable as ZoneTable

internal object ZonesTable : (CacheManager) -> ZoneTable {
    override fun invoke(database: CacheManager) = ZoneTable(database, TableType.ZONES)
}
