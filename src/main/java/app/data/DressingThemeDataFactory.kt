/*
 * Builds a new DressingThemeData around the given data layer on each call.
 */
package app.data

import app.catalog2.DressingThemeData

object DressingThemeDataFactory : (DataLayer) -> DressingThemeData {
    override fun invoke(dataLayer: DataLayer): DressingThemeData {
        return DressingThemeData(dataLayer)
    }
}
