package common

/**
 * An error whose message is the text shown to the user. kind tells what failed, so that the
 * handlers can choose how to report it (for example 3 for a bad server response, 5 for a capture
 * that could not be created).
 */
open class ErrorTextProvider @JvmOverloads constructor(
    message: String?,
    val kind: Int,
    cause: Throwable? = null,
) : RuntimeException(message, cause) {
    /** A second code that refines [kind] (0 when none). */
    var detail: Int = 0
        private set

    /** An error of that kind with no message (for example 17 for a list row of an unknown kind). */
    constructor(kind: Int) : this(null, kind, null as Throwable?)

    constructor(message: String?, kind: Int, detail: Int) : this(message, kind, null as Throwable?) {
        this.detail = detail
    }
}
