package app.engine

/**
 * The engine's controller base: it knows whether the configurator screen is started.
 */
typealias EngineBase = app.controller.BaseController
