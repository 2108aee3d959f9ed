package app.service

/** A service call failed with the HTTP status [code]. */
class ServiceException(val code: Int, message: String?) : Exception(message) {
    /** The same failure, caused by [cause]. */
    constructor(message: String?, code: Int, cause: Throwable?) : this(code, message) {
        initCause(cause)
    }
}
