/*
 * Redraws one item's row by building a ChooserRow for the item and header, asking the adapter for
 * that row's position and notifying only that position.
 */
package app.chooser.actions

import app.chooser.view.ChooserView
import app.ralriria.ChooserRow
import app.ralriria.HeaderRow
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItems_Base
import com.talrerel.osmose.core.model.objects.runtime.DorraRenItem

class SelectItemAction(
  private val chooserItems: ChooserItems_Base,
  private val chooserItem: DorraRenItem,
  private val header: HeaderRow?,
) : (ChooserView) -> Unit {
  override fun invoke(view: ChooserView) {
    // Without an adapter there is nothing to redraw, so the action returns.
    val adapter = chooserItems.itemAdapter ?: return
    val position = adapter.positionOf(ChooserRow(adapter, chooserItem, header))
    adapter.notifyPositionsChanged(arrayListOf(position))
  }
}
