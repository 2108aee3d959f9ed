package app.configurator.actions

/**
 * The shared creators, under the name the part loading actions use.
 */
internal typealias Creator = priroza.CreatorHolder
