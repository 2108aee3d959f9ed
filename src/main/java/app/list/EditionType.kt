package app.list

/**
 * Whether a list lets the user pick cells: not at all, or one at a time.
 */
enum class EditionType {
    NONE,
    SINGLE_SELECTION,
}
