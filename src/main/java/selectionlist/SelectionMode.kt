package selectionlist

/** How many rows of a list may be selected at once. */
enum class SelectionMode {
    NO_SELECTION,
    SINGLE_SELECTION,
    MULTIPLE_SELECTION,
}
