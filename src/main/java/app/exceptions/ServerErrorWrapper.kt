package app.exceptions

/** An internal error of the server (HTTP 500), reported as such rather than retried. */
class ServerErrorWrapper(cause: Throwable) : Exception(cause.message, cause)
