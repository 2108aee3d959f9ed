/*
 * Builds a ProductSheetFieldTable for the passed CacheManager, tied to the PRODUCT_SHEET_FIELDS
 * table type, on every call.
 */
package app.api

import app.cache.tables.ProductSheetFieldTable
import app.data.TableType

internal object ProductSheetFieldsFactory : (CacheManager) -> ProductSheetFieldTable {
    override fun invoke(pCacheManager: CacheManager): ProductSheetFieldTable {
        return ProductSheetFieldTable(
            pCacheManager,
            TableType.PRODUCT_SHEET_FIELDS
        )
    }
}
