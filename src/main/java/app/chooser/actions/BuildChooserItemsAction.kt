/*
 * Turns the chooser's categories into one flat list of ChooserRow values and wraps it in a
 * RefreshItemsAction, which later posts the rows once the view is ready. In SPRINGBOARD_ITEMS mode
 * the rows follow each category's sections and may carry a section header; otherwise they come
 * from the category map or the category's own list, with no header.
 */
package app.chooser.actions

import app.chooser.state.ItemsDisplayMode
import app.chooser.view.ChooserView
import app.dorraren.ChooserItemList
import app.dorraren.DorraRenCategory
import app.ralriria.ChooserRow
import app.ralriria.HeaderRow
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItems_Base

class BuildChooserItemsAction(
  private val chooserItems: ChooserItems_Base,
  private val categories: List<ChooserItemList>,
  private val itemsByCategory: LinkedHashMap<ChooserItemList, DorraRenCategory>,
) : (ChooserView, () -> Any?) -> RefreshItemsAction {
  override fun invoke(view: ChooserView, done: () -> Any?): RefreshItemsAction {
    val rows = arrayListOf<ChooserRow>()
    val displayMode = chooserItems.chooserState.displayMode
    // Only SPRINGBOARD_ITEMS groups rows under section headers.
    val isChooserMode = displayMode == ItemsDisplayMode.SPRINGBOARD_ITEMS
    val adapter = chooserItems.itemAdapter
    // With no adapter yet, an empty row list still goes to the refresh action.
    if (adapter != null) {
      categories.forEach { category ->
        if (isChooserMode) {
          category.sectionedItems.forEach { section ->
            val header = if (section.partCategory != null) HeaderRow(adapter, section.chooserItem!!) else null
            section.items.forEach { item -> rows.add(ChooserRow(adapter, item, header)) }
          }
        } else {
          // A non-empty map takes priority, so a category missing from it yields no rows instead
          // of falling back to allItems.
          val items = if (itemsByCategory.isNotEmpty()) {
            itemsByCategory[category]?.items ?: emptyList()
          } else {
            category.allItems
          }
          items.forEach { item -> rows.add(ChooserRow(adapter, item, null)) }
        }
      }
    }
    return RefreshItemsAction(chooserItems, rows, itemsByCategory)
  }
}
