package app.projects.ui

import app.home.ProjectController
import app.search.SearchAction
import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.projects.ProjectNavigationItem

/**
 * Shows the bottom buttons that the item now shown offers (as the controller set them for it) and
 * points sort and search at that item.
 */
internal class ProjectFragmentButtonsConfigurator(
    private val fragment: ProjectFragment,
    private val item: ProjectNavigationItem,
) : (ProjectBottomBarHolder) -> Unit {
    override fun invoke(holder: ProjectBottomBarHolder) {
        val controller = fragment.projectController as ProjectController? ?: return
        val state = controller.projectData.pool
        for (action in ProjectFragment.buttons) {
            // Sort and search have a button only when the controller allows them.
            if (action != SearchAction.DELETE && !controller.canCreate(action)) continue
            // A button shows while the item enables it (and nothing forces it off); the search's
            // visible flag only tells that the search results are shown, as the catalogue's
            // selected search does, so the search can be started from the project list.
            holder.setButtonVisible(action, state.enabled.contains(action) && state.buttonsForcedStates[action] != false)
        }
        if (controller.canCreate(SearchAction.SORT)) {
            holder.getButtonView(SearchAction.SORT).setOnClickListener(ProjectActionListener(fragment, item, 0))
        }
        if (controller.canCreate(SearchAction.SEARCH)) {
            holder.getButtonView(SearchAction.SEARCH).setOnClickListener(ProjectActionListener(fragment, item, 1))
        }
    }
}
