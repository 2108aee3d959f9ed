/*
 * Creates a DocumentsTable over the given CacheManager for the DOCUMENTS table type.
 */
package app.api

import app.cache.tables.DocumentsTable
import app.data.TableType

internal object DocumentsFactory : (CacheManager) -> DocumentsTable {
    override fun invoke(pCacheManager: CacheManager): DocumentsTable {
        return DocumentsTable(pCacheManager, TableType.DOCUMENTS)
    }
}
