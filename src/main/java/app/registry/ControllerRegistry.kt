package app.registry

/** The configurator controller that queued actions are performed through. */
typealias ControllerRegistry = app.controller.BaseController
