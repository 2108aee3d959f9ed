package app.configuration.selection

/** The progress of the chooser item chosen for a configuration. */
typealias SelectionProgress = LoadProgress
