/*
 * Turns a category map into section adapters. Each value's subcategories, in the map's insertion
 * order, become one ChooserSectionItemAdapter on the chooser's menu. The chooserView and onDone
 * arguments are ignored. The list and map are only wrapped in a ScheduleSectionUpdate, which
 * applies them later. An empty map yields an empty list.
 */
package app.chooser2

import app.chooser.view.ChooserView
import app.items.PreparedItems
import app.dorraren.DorraRenCategory
import app.ralriria.ChooserSectionItemAdapter
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.categories.ChooserCategories_Base
import java.util.LinkedHashMap

internal class SectionBuilder(
    private val sectionMap: LinkedHashMap<*, *>,
    private val chooser: ChooserCategories_Base,
) : (ChooserView, () -> PreparedItems) -> ScheduleSectionUpdate {

    override fun invoke(
        chooserView: ChooserView,
        onDone: () -> PreparedItems,
    ) = ScheduleSectionUpdate(
        chooser, ArrayList<ChooserSectionItemAdapter>().also { sections ->
            if (sectionMap.isNotEmpty())
                // Each value must be a DorraRenCategory or the cast throws.
                sectionMap.values.forEach { category ->
                    (category as DorraRenCategory).subCategories.forEach {
                        sections += ChooserSectionItemAdapter(chooser.menu!!, it)
                    }
                }
        },
        sectionMap
    )
}
