/*
 * Creates an AccessoryLocationTable for TARGET_OVERRIDES, the same table type that
 * TargetOverridesView also uses.
 */
package app.api

import accessory.AccessoryLocationTable
import app.data.TableType

internal object TargetOverridesTable : (CacheManager) -> AccessoryLocationTable {
    override fun invoke(database: CacheManager) = AccessoryLocationTable(database, TableType.TARGET_OVERRIDES)
}
