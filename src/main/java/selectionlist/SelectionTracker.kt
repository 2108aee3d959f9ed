package selectionlist

import app.list.BaseItemAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import listitems.ListItem

/**
 * Shows which rows of [adapter] are selected, through the adapter's own selection: one row at most
 * in single selection, any number in multiple selection.
 */
class SelectionTracker(
    private val adapter: BaseItemAdapter,
    private val mode: SelectionMode,
) {
    init {
        adapter.mode = when (mode) {
            SelectionMode.NO_SELECTION -> SelectableAdapter.Mode.IDLE
            SelectionMode.SINGLE_SELECTION -> SelectableAdapter.Mode.SINGLE
            SelectionMode.MULTIPLE_SELECTION -> SelectableAdapter.Mode.MULTI
        }
    }

    /** Shows [item] as selected; in single selection the row selected before is cleared. */
    fun select(item: ListItem<*>) {
        if (mode == SelectionMode.NO_SELECTION) {
            return
        }
        val position = adapter.getGlobalPositionOf(item)
        if (position < 0 || adapter.isSelected(position)) {
            return
        }
        if (mode == SelectionMode.SINGLE_SELECTION) {
            clear()
        }
        adapter.toggleSelection(position)
        adapter.notifyItemChanged(position)
    }

    /** Adds [item] to the rows shown as selected (see [select]). */
    operator fun plusAssign(item: ListItem<*>) = select(item)

    /** Shows exactly [rows] as selected: the rows selected before and not among them are cleared. */
    fun dispatchSelection(rows: List<ListItem<*>>) {
        clear()
        rows.forEach { select(it) }
    }

    /** No row shows as selected any more. */
    fun clear() {
        val positions = adapter.selectedPositions
        adapter.clearSelection()
        positions.forEach { adapter.notifyItemChanged(it) }
    }
}
