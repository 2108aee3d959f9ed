/*
 * Builds a new OptionData around the given data layer on each call.
 */
package app.data

import app.catalog2.OptionData

object OptionDataFactory : (DataLayer) -> OptionData {
    override fun invoke(dataLayer: DataLayer): OptionData {
        return OptionData(dataLayer)
    }
}
