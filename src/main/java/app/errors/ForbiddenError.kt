package app.errors

/** The server refused the call (HTTP 403): retrying cannot help. */
class ForbiddenError(cause: Throwable?) : Exception(cause)
