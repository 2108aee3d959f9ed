package app.configuration.selection

/**
 * How the multi-selection button shows: hidden, or shown enabled or disabled.
 */
enum class MultiSelectionVisibility {
    HIDDEN,
    ENABLED,
    DISABLED
}
