/*
 * Creates a PhotoVersionTable for ITEM_VERSIONS, the same table type that ItemVersionsTable uses.
 */
package app.api

import app.data.TableType
import app.versions.PhotoVersionTable

internal object ItemVersionsView : (CacheManager) -> PhotoVersionTable {
    override fun invoke(database: CacheManager) = PhotoVersionTable(database, TableType.ITEM_VERSIONS)
}
