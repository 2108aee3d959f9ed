package routing

/** The app's router (its main controller), as the recap names it. */
typealias AppRouter = app.dorraren.ControllerOperation
