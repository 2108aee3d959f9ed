package app.furniture

import com.talrerel.osmose.android.activities.fragments.datasheet.DatasheetFragment
import com.talrerel.osmose.core.model.enums.furniture.FurnitureDescTabs

class DatasheetDetailsRefresh(private val fragment: DatasheetFragment) :
    (ProjectController) -> Unit {
    override fun invoke(views: ProjectController) {
        val presenter = fragment.presenter
        val adapter = fragment.adapter
        // Nothing to refresh until the adapter and details exist; the !! on state below relies on
        // this check.
        if (adapter == null || presenter?.state?.details == null) {
            return
        }
        for (tab in presenter.state!!.tabs) {
            if (tab.tab == FurnitureDescTabs.DETAILS) {
                val indexOf = adapter.index(tab)
                // Tabs the adapter does not hold are skipped.
                if (indexOf < 0) {
                    continue
                }
                views.recyclerView.adapter?.notifyItemChanged(indexOf)
            }
        }
    }
}
