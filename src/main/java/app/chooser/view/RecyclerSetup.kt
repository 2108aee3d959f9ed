/*
 * Sets up the targets chooser's list. It builds a linear recycler with the targets listener as
 * adapter, adds item spacing, and sets the empty view and data listener. It records the builder on
 * the chooser and attaches it last. The listener must already exist, because a null one throws.
 */
package app.chooser.view

import app.list.RecyclerFactory
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.ChooserConfigurableTargets
import com.talrerel.osmose.android.seguin.R

internal class RecyclerSetup(
        private val targets: ChooserConfigurableTargets
) : (ChooserView) -> Unit {

    override fun invoke(chooserView: ChooserView) {
        val recycler = chooserView.dataRecycler
        val adapter = ChooserConfigurableTargets.getTargetsListener(targets)!!
        val recyclerBuilder = RecyclerFactory.createLinear(recycler, adapter, 0)
        recyclerBuilder.addSpacing(
                chooserView.resources.getDimensionPixelOffset(R.dimen.furniture_part_recyclers_item_margins)
        )
        recyclerBuilder.emptyView = chooserView.emptyView
        recyclerBuilder.setDataListener(targets)
        targets.recyclerBuilders.add(recyclerBuilder)
        recyclerBuilder.attach()
    }

}
