/*
 * Builds a new ModelData around the given data layer on each call.
 */
package app.data

import app.catalog2.ModelData

object ModelDataFactory : (DataLayer) -> ModelData {
    override fun invoke(dataLayer: DataLayer): ModelData {
        return ModelData(dataLayer)
    }
}
