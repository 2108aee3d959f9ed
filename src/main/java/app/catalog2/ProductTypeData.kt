package app.catalog2

import app.data.DataLayer
import app.data.EntityWrapper

/**
 * Holds the product_types table of the data layer. Adds nothing beyond the EntityWrapper bound to
 * the layer.
 */
class ProductTypeData(instance: DataLayer) : EntityWrapper(instance)
