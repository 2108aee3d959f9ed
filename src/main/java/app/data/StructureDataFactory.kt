/*
 * Builds a new StructureData around the given data layer on each call.
 */
package app.data

import app.catalog2.StructureData

object StructureDataFactory : (DataLayer) -> StructureData {
    override fun invoke(dataLayer: DataLayer): StructureData {
        return StructureData(dataLayer)
    }
}
