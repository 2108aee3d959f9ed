package app.data

import app.catalog2.ProductSheetFieldData

object ProductSheetFieldDataFactory : (DataLayer) -> ProductSheetFieldData {
    /**
     * Returns a new ProductSheetFieldData on every call, bound to the given layer.
     */
    override fun invoke(dataLayer: DataLayer): ProductSheetFieldData {
        return ProductSheetFieldData(dataLayer)
    }
}
