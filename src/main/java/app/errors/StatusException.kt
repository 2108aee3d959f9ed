package app.errors

/**
 * A service call answered with an HTTP status other than success: [code] is that status.
 */
open class StatusException : Exception {
    val code: Int

    constructor(code: Int, message: String?) : super(message) {
        this.code = code
    }

    constructor(code: Int, cause: Throwable?) : super(cause) {
        this.code = code
    }
}
