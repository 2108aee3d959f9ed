package navigationui

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigation_Base
import ui.chooser.search.SearchPanelHolder

/**
 * Shows the navigation's search results again: [recreate] gives the list the adapter again (its
 * rows are created anew), else the rows are bound again; [singleShot] refreshes only when the
 * list shows.
 */
class RefreshAction(
    private val navigation: ChooserNavigation_Base,
    private val singleShot: Boolean,
    private val recreate: Boolean,
) : (SearchPanelHolder) -> Unit {
    override fun invoke(holder: SearchPanelHolder) {
        val recycler = holder.searchRecycler ?: return
        if (singleShot && !recycler.isShown) {
            return
        }
        val adapter = ChooserNavigation_Base.getAdapter(navigation) ?: return
        if (recreate) {
            recycler.adapter = adapter
        } else {
            adapter.notifyDataSetChanged()
        }
    }
}
