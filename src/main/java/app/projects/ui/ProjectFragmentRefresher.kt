package app.projects.ui

import app.home.ProjectController
import app.navigation3.ProjectContentType
import app.ui.AnimationType
import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.projects.ProjectNavigationItem

/**
 * Runs a validated search: shows the search results (on top of what is shown, unless they are
 * already shown), then closes the search panel and reloads the projects.
 */
internal class ProjectFragmentRefresher(
    private val fragment: ProjectFragment,
) : () -> Unit {
    override fun invoke() {
        val controller = fragment.projectController as ProjectController? ?: return
        val navigation = controller.projectData.navigation
        val current = navigation?.currentItem() as ProjectNavigationItem?
        if (navigation != null && current?.displayMode != ProjectContentType.SEARCH_RESULT) {
            navigation.displayItem(
                ProjectNavigationItem(ProjectContentType.SEARCH_RESULT), false, false, AnimationType.ANIMATE
            )
        }
        ProjectFragment.refreshState(fragment)
    }
}
