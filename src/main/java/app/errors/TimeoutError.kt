package app.errors

/** The server did not answer in time. */
class TimeoutError(message: String?, cause: Throwable? = null) : Exception(message, cause)
