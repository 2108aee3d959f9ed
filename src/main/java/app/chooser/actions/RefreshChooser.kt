/*
 * Makes the items' adapter rebind all items through notifyAllItemsChanged, and does nothing when
 * there is no adapter.
 */
package app.chooser.actions

import app.chooser.view.ChooserView
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItems_Base

/**
 * Refresh chooser UI aspects
 */
class RefreshChooser(private val items: ChooserItems_Base) : (ChooserView) -> Unit {
    override fun invoke(p1: ChooserView) {
        items.adapter?.notifyAllItemsChanged()
    }
}
