/*
 * Function object of type (CacheManager) -> BaseTable that builds a StructureTable for the given
 * manager, with TableType.STRUCTURES.
 */
package app.api

import app.cache.tables.BaseTable
import app.cache.tables.StructureTable
import app.data.TableType

internal object StructureCacheCreator : (CacheManager) -> BaseTable {
    override fun invoke(manager: CacheManager): BaseTable {
        return StructureTable(manager, TableType.STRUCTURES)
    }
}
