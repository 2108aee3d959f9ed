/*
 * Empties the chooser by marking the items pending and posting an empty list to their adapter;
 * without an adapter nothing happens.
 */
package app.chooser.actions

import app.chooser.view.ChooserView
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItems_Base

class ClearChooserItems(private val items: ChooserItems_Base) : (ChooserView) -> Unit {
    override fun invoke(p1: ChooserView) {
        items.adapter?.let {
            items.pending = true
            it.postItems(emptyList())
        }
    }
}
