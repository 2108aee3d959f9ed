package exceptions

/** The server failed (HTTP 5xx). */
open class ServerException(message: String?, cause: Throwable? = null) : Exception(message, cause)
