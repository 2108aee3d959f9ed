package app.list

import com.talrerel.osmose.android.adapters.CatalogAdapterItem
import com.talrerel.osmose.android.adapters.CategoryChildAdapter
import eu.davidea.flexibleadapter.SelectableAdapter

/**
 * The selection mode of a furniture list: with [EditionType.SINGLE_SELECTION] a tap selects its
 * cell (and only it) and goes through unless the cell was selected already; with
 * [EditionType.NONE] taps go through.
 */
class RecapButtonType(
    private val adapter: CategoryChildAdapter,
    private val owner: Any,
    private val editionType: EditionType,
) {
    init {
        adapter.mode = if (editionType == EditionType.SINGLE_SELECTION) SelectableAdapter.Mode.SINGLE else SelectableAdapter.Mode.IDLE
    }

    /**
     * When cells are being picked, [item] becomes the one selected; only a tap on the cell already
     * selected (the furniture in place) is taken. False when taps go through.
     */
    fun interceptClick(item: CatalogAdapterItem): Boolean {
        if (editionType == EditionType.NONE) {
            return false
        }
        val position = adapter.getGlobalPositionOf(item)
        val alreadySelected = position >= 0 && adapter.isSelected(position)
        if (position >= 0 && !adapter.isSelected(position)) {
            adapter.clearSelection()
            adapter.toggleSelection(position)
            adapter.notifyItemChanged(position)
        }
        return alreadySelected
    }

    /**
     * Shows [item] as selected (the furniture being replaced).
     */
    fun add(item: CatalogAdapterItem) {
        if (editionType == EditionType.NONE) {
            return
        }
        val position = adapter.getGlobalPositionOf(item)
        if (position >= 0 && !adapter.isSelected(position)) {
            adapter.toggleSelection(position)
            adapter.notifyItemChanged(position)
        }
    }
}
