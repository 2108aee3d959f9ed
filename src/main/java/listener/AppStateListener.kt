package listener

/** A screen told of the configurator's load progress. */
typealias AppStateListener = app.events2.ProgressListener
