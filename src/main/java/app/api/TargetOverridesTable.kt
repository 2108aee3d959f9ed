package app.api

import accessory.AccessoryLocationTable
import app.data.TableType

/**
 * Shares TARGET_OVERRIDES with TargetOverridesView but builds an AccessoryLocationTable.
 */
internal object TargetOverridesTable : (Database) -> AccessoryLocationTable {
    override fun invoke(database: Database) = AccessoryLocationTable(database, TableType.TARGET_OVERRIDES)
}
