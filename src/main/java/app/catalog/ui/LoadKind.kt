package app.catalog.ui

/**
 * Keys of a catalogue screen's loading subscriptions, so that a new load replaces the running one.
 */
enum class LoadKind {
    /** The load of the shown items. */
    DATA,
}
