/*
 * Rebuilds the chooser's selection list from the given sections, ignoring the ChooserView
 * argument. It does nothing unless the controller, selection list and menu are all non-null. It
 * then clears the list and wraps each section returned by selectItems in a
 * ChooserSectionItemAdapter on the menu.
 */
package app.chooser2

import app.chooser.view.ChooserView
import app.home.ChooserController
import app.dorraren.DorraRenCategory
import app.ralriria.ChooserSectionItemAdapter
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.categories.ChooserCategories_Base

internal class AddSectionsOnUiThread(
    private val chooser: ChooserCategories_Base,
    private val sections: List<*>,
) : (ChooserView) -> Unit {
    override fun invoke(chooserView: ChooserView) {
        chooser.run {
            ChooserCategories_Base.getController(chooser)?.let { controller ->
                ChooserCategories_Base.getSelection(chooser)?.let { sectionList ->
                    menu?.let { menu ->
                        sectionList.clear()
                        // If the chooser state has no item list for the controller's data, the
                        // selection stays empty after the clear above.
                        ChooserCategories_Base.getChooserState(chooser)
                            .itemListFor((controller as ChooserController).chooserData)?.let { items ->
                                selectItems(sections, items).forEach { section ->
                                    sectionList += ChooserSectionItemAdapter(
                                        menu,
                                        section as DorraRenCategory
                                    )
                                }
                            }
                    }
                }
            }
        }
    }
}
