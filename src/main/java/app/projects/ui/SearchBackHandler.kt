/*
 * Handles back presses on the projects screen. An open search whose ProjectSearch is activated is
 * turned off, and true marks the press as consumed. Otherwise the navigator goes back, and a
 * missing navigator yields false.
 */
package app.projects.ui

import app.home.ProjectController
import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment
import com.talrerel.osmose.core.model.objects.runtime.search.generic.projects.ProjectSearch

internal class SearchBackHandler(
    private val fragment: ProjectFragment,
): (ProjectBottomBarHolder, () -> Boolean) -> Boolean {
    override fun invoke(bottomBar: ProjectBottomBarHolder, isSingleMainFragment: () -> Boolean): Boolean =
        if (bottomBar.searchModel.isOpen && isSearchActiveAndValidated()) {
            fragment.setSearchActive(false)
            true
        } else {
            (fragment.projectController as ProjectController)
                .projectData.navigator?.goBack(false) ?: false
        }

    /**
     * Evaluated only when the search model is open; the cast throws if the stored search is not a
     * ProjectSearch.
     */
    private fun isSearchActiveAndValidated(): Boolean =
        ((fragment.projectController as ProjectController).projectData.search as ProjectSearch)
            .isActivated()
}
