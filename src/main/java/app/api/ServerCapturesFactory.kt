/*
 * Creates a CaptureTable over the given CacheManager for the SERVER_CAPTURES table type.
 */
package app.api

import app.cache.tables.CaptureTable
import app.data.TableType

internal object ServerCapturesFactory : (CacheManager) -> CaptureTable {
    override fun invoke(pCacheManager: CacheManager): CaptureTable {
        return CaptureTable(pCacheManager, TableType.SERVER_CAPTURES)
    }
}
