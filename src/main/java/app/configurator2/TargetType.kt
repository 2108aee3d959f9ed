package app.configurator2

/**
 * The targets a configuration toolbox opens on, under the name the toolbox actions use.
 */
typealias TargetType = ConfigTarget
