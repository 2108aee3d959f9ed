package app.projects.ui

import app.bootstrap.Screen
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment

/**
 * After the search is cleared: the inputs show the empty search and the projects are reloaded.
 */
internal class ProjectSearchResetter(
    private val fragment: ProjectFragment,
    private val holder: ProjectBottomBarHolder,
) : () -> Unit {
    override fun invoke() {
        holder.searchModel.refresh()
        (fragment.baseController as BaseActivity?)?.refreshData(Screen.PROJECTS)
    }
}
