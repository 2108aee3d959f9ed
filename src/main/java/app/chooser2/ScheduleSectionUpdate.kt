/*
 * Defers a section update: invoking it passes an UpdateChooserSections, built from the same
 * chooser, item list and category map, to chooser.runOnViewReady.
 */
package app.chooser2

import app.ralriria.ChooserSectionItemAdapter
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.categories.ChooserCategories_Base

internal class ScheduleSectionUpdate(
    private val chooser: ChooserCategories_Base,
    private val items: ArrayList<ChooserSectionItemAdapter>,
    private val categoryMap: Map<*, *>,
) : () -> Unit {
    override fun invoke() {
        chooser.runOnViewReady(UpdateChooserSections(chooser, items, categoryMap))
    }
}
