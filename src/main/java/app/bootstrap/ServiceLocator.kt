package app.bootstrap

/**
 * The name under which callers import AppController's companion: static access to the current
 * controller and its collaborators.
 */
typealias ServiceLocator = AppController.ServiceLocator
