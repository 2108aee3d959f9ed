/*
 * Sends the selection for a list of items to the chooser's selection handler. In grid mode with
 * the pending flag set, it then settles that flag, scrolling to the first selected position when
 * there is one. Each row carries a header built from the item's section header, or none when that
 * is null.
 */
package app.chooser.actions

import app.chooser.view.ChooserView
import app.ralriria.ChooserRow
import app.ralriria.HeaderRow
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItems_Base
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem
import app.ui.AnimationHelper

class SyncSelectionAction(
  private val chooserItems: ChooserItems_Base,
  private val items: List<DorraRenItem>,
) : (ChooserView) -> Unit {
  override fun invoke(view: ChooserView) {
    val adapter = chooserItems.itemAdapter ?: return
    val rows = items.map { item -> ChooserRow(adapter, item, item.sectionHeader()?.let { HeaderRow(adapter, it) }) }
    chooserItems.selection?.dispatchSelection(rows)
    // The pending flag is cleared when there is nothing to select, when a selected position exists
    // (after scrolling to it), or when the adapter reports some selection; otherwise it stays set
    // for a later call.
    if (chooserItems.readGridMode() && chooserItems.readPending()) {
      when {
        rows.isEmpty() -> chooserItems.pending = false
        else -> {
          // A copy, so the scroll uses a snapshot of the adapter's selected positions.
          val selected = ArrayList(adapter.selectedPositions)
          if (selected.isNotEmpty()) {
            chooserItems.pending = false
            AnimationHelper.scrollToPosition(
              chooserItems.recyclerHelper,
              view.dataRecycler,
              selected[0],
              false,
            )
          } else if (!adapter.hasNoSelection()) {
            chooserItems.pending = false
          }
        }
      }
    }
  }
}
