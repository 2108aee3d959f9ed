/*
 * Builds a new ShadeData around the given data layer on each call.
 */
package app.data

import app.catalog2.ShadeData

object ShadeDataFactory : (DataLayer) -> ShadeData {
    override fun invoke(dataLayer: DataLayer): ShadeData {
        return ShadeData(dataLayer)
    }
}
