package cart.actions

/**
 * What the models of the cart actions are built on: the data layer, as the factories of its
 * tables (app.data.TableType) build their data from it.
 */
typealias BaseController2 = app.data.DataLayer
