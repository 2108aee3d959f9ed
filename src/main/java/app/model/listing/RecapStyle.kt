package app.model.listing

/**
 * What the recap lists (the whole project or the cart), under the name the toolbox uses.
 */
typealias RecapStyle = app.events2.CartFilter
