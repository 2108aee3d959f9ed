/*
 * Builds a new AccessoryData around the given data layer on each call.
 */
package app.data

import app.catalog2.AccessoryData

object AccessoryDataFactory : (DataLayer) -> AccessoryData {
    override fun invoke(dataLayer: DataLayer): AccessoryData {
        return AccessoryData(dataLayer)
    }
}
