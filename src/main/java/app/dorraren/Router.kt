package app.dorraren

/** The app's router (its main controller), as the chooser's views reach it. */
typealias Router = ControllerOperation
