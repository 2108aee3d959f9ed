/*
 * Builds a new CategoryRepository around the given data layer on each call.
 */
package app.data

import app.catalog2.CategoryRepository

object GroupDataFactory : (DataLayer) -> CategoryRepository {
    override fun invoke(dataLayer: DataLayer): CategoryRepository {
        return CategoryRepository(dataLayer)
    }
}
