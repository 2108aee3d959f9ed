package app.common

/**
 * Holds the app's one tracker, built from an argument by creator on the first getInstance call.
 * Later calls return the same tracker, whatever argument they pass.
 */
open class TrackerHolder<T, A>(creator: (A) -> T) {
    private val creator: (A) -> T = creator

    /**
     * Null until getInstance has run once.
     */
    @Volatile
    var tracker: T? = null
        private set

    fun getInstance(arg: A): T {
        tracker?.let { return it }
        return synchronized(this) {
            tracker ?: creator(arg).also { tracker = it }
        }
    }
}
