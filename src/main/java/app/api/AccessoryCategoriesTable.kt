/*
 * Builds an AccessoryCategoryTable over the given CacheManager for the ACCESSORY_CATEGORIES table
 * type.
 */
package app.api

import catalog.category.AccessoryCategoryTable
import app.data.TableType

internal object AccessoryCategoriesTable : (CacheManager) -> AccessoryCategoryTable {
    override fun invoke(database: CacheManager) = AccessoryCategoryTable(database, TableType.ACCESSORY_CATEGORIES)
}
