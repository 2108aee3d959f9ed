package app.data

import app.partcategory.ShadeCategoryCache

class HistoryDataFactory : (DataLayer) -> ShadeCategoryCache {
    /**
     * Returns a new ShadeCategoryCache on every call, bound to the given layer.
     */
    override fun invoke(dataLayer: DataLayer): ShadeCategoryCache {
        return ShadeCategoryCache(dataLayer)
    }
}
