/*
 * Builds a new FurnitureData around the given data layer on each call.
 */
package app.data

import app.catalog2.FurnitureData

object FurnitureDataFactory : (DataLayer) -> FurnitureData {
    override fun invoke(dataLayer: DataLayer): FurnitureData {
        return FurnitureData(dataLayer)
    }
}
