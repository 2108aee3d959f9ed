package app.data

import app.partcategory.AccessoryCategoryCache

object AccessoryCategoryDataFactory : (DataLayer) -> AccessoryCategoryCache {
    /**
     * Returns a new AccessoryCategoryCache on every call, bound to the given layer.
     */
    override fun invoke(dataLayer: DataLayer): AccessoryCategoryCache {
        return AccessoryCategoryCache(dataLayer)
    }
}
