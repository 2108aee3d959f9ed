package navigationui

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigation_Base

/** Without a view, the navigation is locked only while it holds changes not yet committed. */
class PendingWorkQuery(private val navigation: ChooserNavigation_Base) : () -> Boolean {
    override fun invoke(): Boolean = navigation.hasPendingChanges()
}
