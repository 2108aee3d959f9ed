/*
 * Creates an AccessoryZoneTable over the given CacheManager for the TARGET_OVERRIDES table type.
 */
package app.api

import accessory.AccessoryZoneTable
import app.data.TableType

internal object TargetOverridesView : (CacheManager) -> AccessoryZoneTable {
    override fun invoke(database: CacheManager) = AccessoryZoneTable(database, TableType.TARGET_OVERRIDES)
}
