package app.service

/** A service call failed with the HTTP status [code]. */
class ServiceException(val code: Int, message: String?) : Exception(message)
