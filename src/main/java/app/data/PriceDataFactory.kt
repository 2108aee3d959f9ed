/*
 * Builds a new PriceData around the given data layer on each call.
 */
package app.data

import app.catalog2.PriceData

object PriceDataFactory : (DataLayer) -> PriceData {
    override fun invoke(dataLayer: DataLayer): PriceData {
        return PriceData(dataLayer)
    }
}
