package exceptions

/** A call or a file download answered with the HTTP status [code]. */
open class HttpException(val code: Int, message: String?) : Exception(message)
