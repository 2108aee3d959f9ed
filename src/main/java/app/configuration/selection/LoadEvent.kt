package app.configuration.selection

/**
 * Steps of loading a part into (or removing it from) the configurator: each one is recorded in the
 * [ConfigurationStore] and passed on to its listener.
 *
 * [inProgress] is true for the steps after which the part is still being loaded or unloaded.
 */
enum class LoadEvent(val inProgress: Boolean) {
    WILL_LOAD_FROM_CACHE(true),
    FINISH_CACHE_LOADING(true),
    ADDED(false),
    WILL_REMOVE_FROM_3D(true),
    FINISH_CACHE_UNLOADING(false),
    CANCEL_LOADING(false),
    UNLOADING_FROM_CACHE_ERROR(false),
}
