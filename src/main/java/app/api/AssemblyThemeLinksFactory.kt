/*
 * Creates a new AssemblyThemeLinksTable on each invocation, passing the given CacheManager and the
 * ASSEMBLY_THEME_LINKS table type.
 */
package app.api

import app.cache.tables.AssemblyThemeLinksTable
import app.data.TableType

internal object AssemblyThemeLinksFactory : (CacheManager) -> AssemblyThemeLinksTable {
    override fun invoke(pCacheManager: CacheManager): AssemblyThemeLinksTable {
        return AssemblyThemeLinksTable(
            pCacheManager,
            TableType.ASSEMBLY_THEME_LINKS
        )
    }
}
