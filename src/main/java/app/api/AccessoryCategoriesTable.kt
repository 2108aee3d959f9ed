package app.api

import catalog.category.AccessoryCategoryTable
import app.data.TableType

/**
 * Each call builds a new AccessoryCategoryTable bound to ACCESSORY_CATEGORIES.
 */
internal object AccessoryCategoriesTable : (Database) -> AccessoryCategoryTable {
    override fun invoke(database: Database) = AccessoryCategoryTable(database, TableType.ACCESSORY_CATEGORIES)
}
