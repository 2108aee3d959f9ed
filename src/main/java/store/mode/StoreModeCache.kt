package store.mode

/** The store mode of the app once read from its resources (it doesn't change while the app runs). */
object StoreModeCache {
    @Volatile
    private var storeMode: StoreMode? = null

    /** The cached store mode; null before activeFlag. */
    @JvmStatic
    fun decodeBoolean(): StoreMode? = storeMode

    /** Caches [mode] as the app's store mode. */
    @JvmStatic
    fun activeFlag(mode: StoreMode) {
        storeMode = mode
    }
}
