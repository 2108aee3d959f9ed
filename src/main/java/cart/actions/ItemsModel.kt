package cart.actions

/**
 * The saved items of the data layer: the configurations of the projects' furnitures and of the
 * cart's items (see ItemsMapper).
 */
typealias ItemsModel = app.project2.ConfigurationData
