/*
 * Builds a ShadeTable on the given CacheManager for the SHADES table type.
 */
package app.api

import app.catalog3.ShadeTable
import app.data.TableType

internal object ShadesFactory : (CacheManager) -> ShadeTable {
    override fun invoke(pCacheManager: CacheManager): ShadeTable {
        return ShadeTable(pCacheManager, TableType.SHADES)
    }
}
