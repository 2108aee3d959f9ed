package exceptions

/** The device has not enough free space for the files to download. */
open class NotEnoughSpaceException : Exception {
    constructor(message: String?) : super(message)

    constructor(cause: Throwable) : super(cause.message, cause)
}
