package app.catalog2

import app.data.DataLayer
import app.data.EntityWrapper

/**
 * Holds the price_configuration_links table of the data layer; PriceConfigurationLinkLoader reads
 * the links through its layer's cache. Adds nothing beyond the EntityWrapper bound to the layer.
 */
class PriceConfigurationLinkData(instance: DataLayer) : EntityWrapper(instance)
