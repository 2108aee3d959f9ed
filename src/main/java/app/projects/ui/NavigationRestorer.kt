/*
 * Decides whether project navigation starts over or resumes when the bottom bar is set up. If the
 * navigator asks for a reset, given whether saved state exists, it goes to the project list.
 * Otherwise the controller shows the navigator's current item, and shows nothing if there is none.
 * In both cases the search model is refreshed afterwards.
 */
package app.projects.ui

import android.os.Bundle
import app.navigation3.ProjectContentType
import app.home.BaseListController
import app.home.ProjectController
import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.projects.ProjectNavigationItem

internal class NavigationRestorer(
    private val fragment: ProjectFragment,
    private val savedInstanceState: Bundle?,
) : (ProjectBottomBarHolder) -> Unit {
    override fun invoke(holder: ProjectBottomBarHolder) {
        // The !! throws if projectData has no navigator, before any branch is taken.
        if ((fragment.projectController as ProjectController).projectData.navigator!!.shouldReset(
                hasSavedState = savedInstanceState != null,
            )
        ) {
            val controller = fragment.projectController as ProjectController
            controller.projectData.navigator?.navigateTo(
                ProjectNavigationItem(ProjectContentType.PROJECT_LIST),
            )
        } else {
            // Reads the navigator through navigationState here, not projectData, and needs the
            // same controller to be a BaseListController.
            val controller = fragment.projectController as BaseListController
            controller.navigationState.navigator?.currentItem()?.let { item ->
                controller.showItem(item, null)
            }
        }

        holder.searchModel.refresh()
    }
}
