package app.display

/**
 * Display state of the configurator's toolbar, under the name the toolbox presenter reads it by.
 */
typealias HashUtils = app.configurator.actions.DisplayStatus
