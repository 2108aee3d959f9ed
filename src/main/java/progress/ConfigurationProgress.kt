package progress

/** Where the loading of a chosen item of a configuration stands. */
typealias ConfigurationProgress = app.configuration.selection.LoadProgress

/** Where the loading of a chooser item stands, as the configurator reports it to its listeners. */
typealias Progress = app.configuration.selection.LoadProgress
