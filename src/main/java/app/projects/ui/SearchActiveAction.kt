/*
 * Acts only when the project controller allows the SEARCH action, and otherwise leaves everything
 * unchanged. It activates the search model with animation, passing the manual flag on. Then it
 * hides every action in ProjectFragment.buttons when manually triggered, or shows them all
 * otherwise.
 */
package app.projects.ui

import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment
import app.search.SearchAction
import app.home.BaseListController
import app.home.ProjectController
import app.ui.AnimationMode

internal class SearchActiveAction(
    private val fragment: ProjectFragment,
    private val manualTrigger: Boolean,
) : (ProjectBottomBarHolder) -> Unit {
    override fun invoke(holder: ProjectBottomBarHolder) {
        // The casts here and below expect one controller object that is both a ProjectController
        // and a BaseListController.
        if ((fragment.projectController as ProjectController).canCreate(SearchAction.SEARCH)) {
            holder.searchModel.setActive(
                AnimationMode.ANIMATE,
                manualTrigger,
            )

            for (action in ProjectFragment.buttons) {
                if (manualTrigger) {
                    (fragment.projectController as BaseListController).hideButton(action)
                } else {
                    (fragment.projectController as BaseListController).showButton(action)
                }
            }
        }
    }
}
