/*
 * Builds a new PredefinedProjectsTable from the given CacheManager, fixed to the
 * PREDEFINED_PROJECT table type on every call.
 */
package app.api

import app.cache.tables.PredefinedProjectsTable
import app.data.TableType

internal object PredefinedProjectsFactory : (CacheManager) -> PredefinedProjectsTable {
    override fun invoke(pCacheManager: CacheManager): PredefinedProjectsTable {
        return PredefinedProjectsTable(
            pCacheManager,
            TableType.PREDEFINED_PROJECT
        )
    }
}
