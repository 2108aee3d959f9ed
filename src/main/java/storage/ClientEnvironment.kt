package storage

/** What the app provides to its storage: the app-life services of the configurator context. */
typealias ClientEnvironment = app.bootstrap.ConfiguratorContext
