package app.dorraren

/**
 * Told of the failure of a project operation (a copy that could not be saved).
 */
typealias ErrorReporter4 = (Throwable) -> Unit
