package app.documents

/**
 * A document's data could not be read (a missing or unreadable downloaded file).
 */
class DocumentException(message: String?, cause: Throwable? = null) : Exception(message, cause)
