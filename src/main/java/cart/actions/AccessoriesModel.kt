package cart.actions

/** The accessories of the data layer (see AccessoriesMapper). */
typealias AccessoriesModel = app.catalog2.AccessoryData
