package app.data

import app.catalog2.PriceConfigurationLinkData

object PriceConfigurationLinkDataFactory : (DataLayer) -> PriceConfigurationLinkData {
    /**
     * Returns a new PriceConfigurationLinkData on every call, bound to the given layer.
     */
    override fun invoke(dataLayer: DataLayer): PriceConfigurationLinkData {
        return PriceConfigurationLinkData(dataLayer)
    }
}
