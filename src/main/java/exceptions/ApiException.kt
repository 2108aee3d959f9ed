package exceptions

/** The API answered a call with an error. */
open class ApiException(message: String?, cause: Throwable? = null) : Exception(message, cause)
