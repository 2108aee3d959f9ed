package connection

import java.io.IOException

/** The connection to the server failed; the user may want to try again. */
open class ConnectionException(message: String?, cause: Throwable? = null) : IOException(message, cause)
