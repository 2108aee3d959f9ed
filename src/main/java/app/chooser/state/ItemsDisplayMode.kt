package app.chooser.state

/**
 * How a leaf chooser lists its items: grouped by section under header rows (the shade
 * springboard), or flat.
 */
enum class ItemsDisplayMode {
    SPRINGBOARD_ITEMS,
    FLAT_ITEMS,
}

/** What a leaf chooser shows now. */
class ChooserItemsState(val displayMode: ItemsDisplayMode)
