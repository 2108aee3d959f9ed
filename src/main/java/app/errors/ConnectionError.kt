package app.errors

/** The server could not be reached. */
class ConnectionError(message: String?, cause: Throwable? = null) : Exception(message, cause)
