package exceptions

/** Data received from the server could not be read or stored. */
open class DataException(message: String?, cause: Throwable? = null) : Exception(message, cause)
