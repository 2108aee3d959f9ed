package retry

/** A failed step that is tried again; the report of the retry. */
class RetryException : Exception {
    constructor(message: String?) : super(message)

    constructor(cause: Throwable) : super(cause.message, cause)
}
