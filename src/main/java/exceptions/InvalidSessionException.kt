package exceptions

/** The server refused the session's credentials: the user must log in again. */
open class InvalidSessionException(message: String?) : app.errors.StatusException(403, message)
