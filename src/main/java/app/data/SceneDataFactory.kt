/*
 * Builds a new FurnitureVariantMapper around the given data layer each time it is invoked.
 */
package app.data

import app.catalog2.FurnitureVariantMapper

object SceneDataFactory : (DataLayer) -> FurnitureVariantMapper {
    override fun invoke(dataLayer: DataLayer): FurnitureVariantMapper {
        return FurnitureVariantMapper(dataLayer)
    }
}
