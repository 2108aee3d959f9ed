package app.errors

/** An answer of the server could not be read. */
class ParseError(message: String?, cause: Throwable? = null) : Exception(message, cause)
