package app.data

import app.catalog2.ProductTypeData

object ProductTypeDataFactory : (DataLayer) -> ProductTypeData {
    /**
     * Returns a new ProductTypeData on every call, bound to the given layer.
     */
    override fun invoke(dataLayer: DataLayer): ProductTypeData {
        return ProductTypeData(dataLayer)
    }
}
