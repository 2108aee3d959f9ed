/*
 * Builds a fresh AssemblyThemesTable over the given CacheManager with the ASSEMBLY_THEMES table
 * type.
 */
package app.api

import app.cache.tables.AssemblyThemesTable
import app.data.TableType

internal object AssemblyThemesFactory : (CacheManager) -> AssemblyThemesTable {
    override fun invoke(pCacheManager: CacheManager): AssemblyThemesTable {
        return AssemblyThemesTable(
            pCacheManager,
            TableType.ASSEMBLY_THEMES
        )
    }
}
