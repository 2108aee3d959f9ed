/*
 * Creates a VideoVersionTable over the given CacheManager for the ITEM_VERSIONS table type.
 */
package app.api

import app.data.TableType
import app.versions.VideoVersionTable

internal object ItemVersionsTable : (CacheManager) -> VideoVersionTable {
    override fun invoke(database: CacheManager) = VideoVersionTable(database, TableType.ITEM_VERSIONS)
}
