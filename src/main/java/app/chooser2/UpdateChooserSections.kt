/*
 * Finishes a chooser's section list once its view is ready: it may append one extra adapter, picks
 * the menu's photo style from the first category in the map, then posts the items to the menu.
 */
package app.chooser2

import app.chooser.view.ChooserView
import app.home.ChooserController
import app.dorraren.ChooserKind
import app.dorraren.DorraRenCategory
import app.ralriria.ChooserSectionItemAdapter
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.categories.ChooserCategories_Base
import y5.PhotoStyle

internal class UpdateChooserSections(
    private val chooser: ChooserCategories_Base,
    private val items: ArrayList<ChooserSectionItemAdapter>,
    private val categoryMap: Map<*, *>,
) : (ChooserView) -> Unit {
    override fun invoke(chooserView: ChooserView) {
        with(chooser) {
            // The extra adapter is added only when readFlag is true and at least one section
            // exists, so an empty list is posted unchanged.
            val addNextSection =
                ChooserCategories_Base.readFlag(chooser) && !items.isEmpty()
            if (addNextSection) items += ChooserSectionItemAdapter(
                menu!!,
                ChooserCategories_Base.readInt(chooser),
                chooserView.isHorizontal
            )
            // Style order: the part category's own style, else the catalog's shade or accessory
            // style by kind, else FIT_CENTER; with an empty map the menu keeps its current style.
            if (categoryMap.isNotEmpty())
                menu!!.photoStyle = (categoryMap.values.first() as DorraRenCategory).let {
                    ((ChooserCategories_Base.getController(chooser)!! as ChooserController)
                        .chooserData.configuration!!)
                        .run {
                            it.partCategory?.photoStyle(false) ?: when (it.type) {
                                ChooserKind.SHADES -> catalog()?.shadeCategoriesPhotoStyle()
                                else -> catalog()?.accessoryCategoriesPhotoStyle()
                            }
                        }
                } ?: PhotoStyle.FIT_CENTER
            menu!!.postItems(items)
        }
    }
}
