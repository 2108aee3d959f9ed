package navigationui

import android.view.View
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigation_Base
import ui.chooser.search.SearchPanelHolder

/** The navigation is locked while its search panel shows, or while it holds pending changes. */
class LockedQuery(private val navigation: ChooserNavigation_Base) : (SearchPanelHolder, () -> Boolean) -> Boolean {
    override fun invoke(holder: SearchPanelHolder, onBack: () -> Boolean): Boolean =
        holder.searchView?.visibility == View.VISIBLE || navigation.hasPendingChanges()
}
