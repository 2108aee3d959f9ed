/*
 * Registers the chooser's controller as a pending selection on its menu, then builds and attaches
 * a grid recycler on the view's data recycler. It uses one span when the view is horizontal and
 * two otherwise, adds item spacing, and sets the empty view as header and the chooser as data
 * listener. The recycler joins chooser.recyclers before attach.
 */
package app.chooser2

import app.chooser.view.ChooserView
import app.list.RecyclerBuilder
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.categories.ChooserCategories_Base
import com.talrerel.osmose.android.seguin.R

internal class CategoryRecyclerConfigurer(private val chooser: ChooserCategories_Base) :
    (ChooserView) -> Unit {
    override fun invoke(chooserView: ChooserView) {
        chooser.menu!!.pendingSelections.add(ChooserCategories_Base.getController(chooser)!!)
        val horizontal = chooserView.isHorizontal

        RecyclerBuilder.factory.createGrid(
            chooserView.dataRecycler,
            chooser.menu!!,
            !horizontal
        ).apply {
            setSpanCount2(
                if (horizontal) 1 else 2
            )
            addSpacing(
                chooserView.resources.getDimensionPixelOffset(R.dimen.furniture_part_recyclers_item_margins)
            )
            headerView = chooserView.emptyView
            setDataListener(chooser)
        }.also(chooser.recyclers::add).attach()
    }
}
