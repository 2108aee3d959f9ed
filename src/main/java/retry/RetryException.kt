package retry

/** A failed step that is tried again; the report of the retry. */
class RetryException : Exception {
    /** The seconds before the step is tried again; 0 when it is not tried again. */
    var secondsBeforeRetry: Int = 0

    /** Set when the step failed for too long and is no longer tried again automatically. */
    var retriesExhausted: Boolean = false

    constructor(message: String?) : super(message)

    constructor(cause: Throwable) : super(cause.message, cause)
}
