package app.dorraren

/** The configurator's main controller, as the actions that reach it through the router name it. */
typealias MainController = ControllerOperation
