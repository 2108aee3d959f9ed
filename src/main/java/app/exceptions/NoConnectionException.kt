package app.exceptions

import java.io.IOException

/** No network connection is available for the request. */
class NoConnectionException(message: String?) : IOException(message)
