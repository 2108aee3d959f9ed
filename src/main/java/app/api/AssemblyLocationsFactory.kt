/*
 * Builds a new AssemblyLocationsTable on each call, bound to the given CacheManager and the
 * ASSEMBLY_LOCATIONS table type.
 */
package app.api

import app.cache.tables.AssemblyLocationsTable
import app.data.TableType

internal object AssemblyLocationsFactory : (CacheManager) -> AssemblyLocationsTable {
    override fun invoke(pCacheManager: CacheManager): AssemblyLocationsTable {
        return AssemblyLocationsTable(
            pCacheManager,
            TableType.ASSEMBLY_LOCATIONS
        )
    }
}
