/*
 * Builds a new ColorRepository around the given data layer on each call.
 */
package app.data

import app.catalog2.ColorRepository

object ViewDataFactory : (DataLayer) -> ColorRepository {
    override fun invoke(dataLayer: DataLayer): ColorRepository {
        return ColorRepository(dataLayer)
    }
}
