package app.util

/**
 * Holds one lazily created instance, built from an argument by creator on the first getInstance
 * call. Later calls return the same instance, whatever argument they pass.
 */
open class SingletonHolder<A, T>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    /**
     * Null until getInstance has run once.
     */
    @Volatile
    var instance: T? = null
        private set

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                // The creator is needed only once.
                creator = null
            }
        }
    }
}
