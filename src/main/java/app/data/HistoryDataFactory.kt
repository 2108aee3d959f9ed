/*
 * Builds a new ShadeCategoryCache around the given data layer on each call.
 */
package app.data

import app.partcategory.ShadeCategoryCache

object HistoryDataFactory : (DataLayer) -> ShadeCategoryCache {
    override fun invoke(dataLayer: DataLayer): ShadeCategoryCache {
        return ShadeCategoryCache(dataLayer)
    }
}
