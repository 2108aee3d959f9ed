/*
 * Defers posting prepared chooser rows until the chooser's view is ready, passing the rows and
 * category map to UpdatePhotoStyleAction, which picks the photo style and posts them.
 */
package app.chooser.actions

import app.dorraren.DorraRenCategory
import app.dorraren.ChooserItemList
import app.ralriria.ChooserRow
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItems_Base

class RefreshItemsAction(
  private val chooserItems: ChooserItems_Base,
  private val items: MutableList<ChooserRow>,
  private val itemsByCategory: Map<ChooserItemList, DorraRenCategory>,
) : () -> Unit {
  override fun invoke() {
    chooserItems.runOnViewReady(UpdatePhotoStyleAction(chooserItems, items, itemsByCategory))
  }
}
