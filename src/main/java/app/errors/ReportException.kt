package app.errors

/** A script report that could not be written. */
class ReportException(message: String) : Exception(message)
