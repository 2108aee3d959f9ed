package app.debug.report

/**
 * Adds the lines of one block of extra logs to the given list; its result is not used.
 */
typealias AppendItems = (MutableList<String?>) -> Any?
