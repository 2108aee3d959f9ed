/*
 * Builds a new FurnitureDynamicFieldMapper around the given data layer each time it is invoked.
 */
package app.data

import app.catalog2.FurnitureDynamicFieldMapper

object MaterialDataFactory : (DataLayer) -> FurnitureDynamicFieldMapper {
    override fun invoke(dataLayer: DataLayer): FurnitureDynamicFieldMapper {
        return FurnitureDynamicFieldMapper(dataLayer)
    }
}
