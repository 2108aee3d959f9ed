package app.api

/**
 * Receives the failure of a cache operation instead of letting it propagate: a [tasks.ValueAction]
 * called with the Throwable.
 */
typealias ErrorCallback = tasks.ValueAction
