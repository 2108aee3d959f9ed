package selection

import app.list.BaseItemAdapter
import listitems.ListItem
import selectionlist.SelectionTracker

/**
 * Shows which items of a list are selected, [mode] telling how many may be at once.
 */
class RecapButtonType(adapter: BaseItemAdapter, mode: SelectionMode) {
    private val tracker = SelectionTracker(
        adapter,
        when (mode) {
            SelectionMode.NONE -> selectionlist.SelectionMode.NO_SELECTION
            SelectionMode.SINGLE_SELECTION -> selectionlist.SelectionMode.SINGLE_SELECTION
            SelectionMode.MULTI_SELECTION -> selectionlist.SelectionMode.MULTIPLE_SELECTION
        },
    )

    /** Shows [item] as selected (alone in single selection). */
    fun select(item: ListItem<*>) = tracker.select(item)

    /** No item shows as selected any more. */
    fun clearSelection() = tracker.clear()
}
