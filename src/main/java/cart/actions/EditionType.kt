package cart.actions

/**
 * The local database's owner that the configuration deletion runs through (its connection holds
 * the furniture_configuration table beside the cart), as DeleteConfigurationAction names it.
 */
typealias EditionType = CartStorage
