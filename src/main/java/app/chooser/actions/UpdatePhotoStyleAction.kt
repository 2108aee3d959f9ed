/*
 * Runs once the chooser view is ready: it may append one extra row, chooses the photo style for
 * the adapter and posts the rows. Without an adapter or a controller it returns before touching
 * the list.
 */
package app.chooser.actions

import app.chooser.view.ChooserView
import app.home.ChooserController
import app.dorraren.ChooserKind
import app.dorraren.DorraRenCategory
import app.dorraren.ChooserItemList
import app.ralriria.ChooserRow
import y5.PhotoStyle
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItems_Base

class UpdatePhotoStyleAction(
  private val chooserItems: ChooserItems_Base,
  private val items: MutableList<ChooserRow>,
  private val itemsByCategory: Map<ChooserItemList, DorraRenCategory>,
) : (ChooserView) -> Unit {
  override fun invoke(view: ChooserView) {
    val adapter = chooserItems.itemAdapter ?: return
    val controller = chooserItems.controller ?: return
    // The extra row, built from readInt and readSingleColumn, is added only when the flag is set
    // and rows already exist, so an empty list stays empty.
    if (chooserItems.readFlag() && items.isNotEmpty()) {
      items.add(
        ChooserRow(
          adapter,
          chooserItems.readInt(),
          chooserItems.readSingleColumn(),
        ),
      )
    }
    val configuration = (controller as ChooserController).chooserData.configuration!!
    // A non-empty category map takes the style from its first category: the part category's style,
    // else the catalog's shades or accessories style by category type, else FIT_CENTER. With an
    // empty map the chooser picks the style from the furniture catalog.
    val style = when {
      itemsByCategory.isNotEmpty() -> {
        val category = itemsByCategory.values.first()
        category.partCategory?.photoStyle(true)
          ?: if (category.type == ChooserKind.SHADES) {
            configuration.catalog()?.shadesPhotoStyle()
              ?: PhotoStyle.FIT_CENTER
          } else {
            configuration.catalog()?.accessoriesPhotoStyle()
              ?: PhotoStyle.FIT_CENTER
          }
      }

      else -> chooserItems.getPhotoStyle(configuration.furniture().catalog())
    }
    adapter.photoStyle = style
    adapter.postItems(items)
  }
}
