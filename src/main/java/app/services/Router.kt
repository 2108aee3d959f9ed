package app.services

/** The app's router (its main controller), as the configurator's dialogs name it. */
typealias Router = app.dorraren.ControllerOperation
