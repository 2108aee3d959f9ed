package app.scene

/** The configurator's main controller, as the actions on the 3D scene's state name it. */
typealias SceneController = app.dorraren.ControllerOperation
