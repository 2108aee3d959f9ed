package app.configurator2

/**
 * What a configuration point does to its anchors, under the name the configuration actions use.
 */
typealias ConfigPointType = app.picking.DisplayMode
