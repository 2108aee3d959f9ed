/*
 * Refreshes the DETAILS rows of a furniture description list. It does nothing until the fragment
 * has an adapter and its presenter state holds a configuration; it then notifies the holder's
 * recycler adapter at each DETAILS tab's position in the fragment adapter, skipping tabs for which
 * index returns a negative value.
 */
package app.furniture

import com.talrerel.osmose.android.activities.fragments.datasheet.DatasheetFragment
import com.talrerel.osmose.core.model.enums.furniture.FurnitureDescTabs

class DatasheetDetailsRefresh(private val fragment: DatasheetFragment) :
    (FurnitureDescriptionHolder) -> Unit {
    override fun invoke(views: FurnitureDescriptionHolder) {
        val presenter = fragment.presenter as app.home.DatasheetPresenter?
        val adapter = fragment.adapter
        if (adapter == null || presenter?.state?.configuration == null) {
            return
        }
        for (tab in presenter.state!!.items) {
            if (tab.tab == FurnitureDescTabs.DETAILS) {
                val indexOf = adapter.index(tab)
                if (indexOf < 0) {
                    continue
                }
                views.recyclerView.adapter?.notifyItemChanged(indexOf)
            }
        }
    }
}
