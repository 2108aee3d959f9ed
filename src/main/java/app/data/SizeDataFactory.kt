/*
 * Builds a new SizeData around the given data layer on each call.
 */
package app.data

import app.catalog2.SizeData

object SizeDataFactory : (DataLayer) -> SizeData {
    override fun invoke(dataLayer: DataLayer): SizeData {
        return SizeData(dataLayer)
    }
}
