package app.api

/**
 * Receives the failure of a cache operation instead of letting it propagate.
 */
fun interface ErrorCallback {
    fun call(error: Throwable)
}
