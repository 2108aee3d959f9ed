package app.configurator.actions

/**
 * Display state of a configurator bar: shown, hidden, or shown and kept shown whatever hides the
 * other bars.
 */
enum class DisplayStatus {
    DISPLAYED,
    HIDDEN,
    FORCE_DISPLAYED
}
