/*
 * Builds a new PriceConfigurationLinkLoader around the given data layer each time it is invoked.
 */
package app.data

import app.catalog2.PriceConfigurationLinkLoader

object SearchDataFactory : (DataLayer) -> PriceConfigurationLinkLoader {
    override fun invoke(dataLayer: DataLayer): PriceConfigurationLinkLoader {
        return PriceConfigurationLinkLoader(dataLayer)
    }
}
