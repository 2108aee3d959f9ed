package app.configurator.actions

/**
 * Display state of a configurator bar, under the name the configurator screen reads it by.
 */
typealias DisplayState = DisplayStatus
