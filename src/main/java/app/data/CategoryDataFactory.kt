/*
 * Builds a new CategoryData around the given data layer on each call.
 */
package app.data

import app.catalog2.CategoryData

object CategoryDataFactory : (DataLayer) -> CategoryData {
    override fun invoke(dataLayer: DataLayer): CategoryData {
        return CategoryData(dataLayer)
    }
}
