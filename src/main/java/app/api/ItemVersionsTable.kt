package app.api

import app.data.TableType
import app.versions.VideoVersionTable

/**
 * Shares ITEM_VERSIONS with ItemVersionsView but builds a VideoVersionTable.
 */
internal object ItemVersionsTable : (Database) -> VideoVersionTable {
    override fun invoke(database: Database) = VideoVersionTable(database, TableType.ITEM_VERSIONS)
}
