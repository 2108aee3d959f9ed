/*
 * Builds a new FurnitureRepository around the given data layer on each call.
 */
package app.data

import app.catalog2.FurnitureRepository

object PreviewDataFactory : (DataLayer) -> FurnitureRepository {
    override fun invoke(dataLayer: DataLayer): FurnitureRepository {
        return FurnitureRepository(dataLayer)
    }
}
