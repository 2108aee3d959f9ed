/*
 * Does nothing unless the search model is open. Otherwise it closes the search, asks the hosting
 * activity to refresh project data and marks the fragment's search inactive, in that order.
 */
package app.projects.ui

import app.bootstrap.Screen as DataType
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment

internal class RefreshStateAction(
    private val fragment: ProjectFragment,
): (ProjectBottomBarHolder) -> Unit {
    override fun invoke(bottomBar: ProjectBottomBarHolder) {
        val searchModel = bottomBar.searchModel
        if (searchModel.isOpen) {
            searchModel.close()
            // The cast throws if the base controller is not a BaseActivity, after the search has
            // already been closed.
            val activity = fragment.baseController as BaseActivity
            activity.refreshData(DataType.PROJECTS)
            fragment.setSearchActive(false)
        }
    }
}
