package app.controller

/**
 * The configurator's main controller, under the name the toolbox presenter's steps take it by.
 */
typealias CustomOperation = app.dorraren.ControllerOperation
