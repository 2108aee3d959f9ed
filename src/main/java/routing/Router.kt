package routing

/** The app's router (its main controller), as the configurator's screens name it. */
typealias Router = app.dorraren.ControllerOperation
