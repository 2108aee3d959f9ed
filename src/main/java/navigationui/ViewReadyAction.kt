package navigationui

import androidx.recyclerview.widget.LinearLayoutManager
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigation_Base
import ui.chooser.search.SearchPanelHolder

/** Once the view is ready, the search results list gets the navigation's search adapter. */
class ViewReadyAction(private val navigation: ChooserNavigation_Base) : (SearchPanelHolder) -> Unit {
    override fun invoke(holder: SearchPanelHolder) {
        val recycler = holder.searchRecycler ?: return
        recycler.layoutManager = LinearLayoutManager(holder.context)
        recycler.adapter = ChooserNavigation_Base.getAdapter(navigation)
    }
}
