/*
 * Picks the label text for a project navigation item from its display mode. Project lists and
 * single projects with a null label pass the projects or my_project resource to a helper, while
 * search results read the search string directly. Any other mode is reported to the hosting
 * activity as an error and still returns a projects label, so the title never stays empty.
 */
package app.projects.ui

import app.navigation3.ProjectContentType
import app.errors.ReportedError
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.projects.ProjectNavigationItem
import com.talrerel.osmose.android.seguin.R

internal class ItemLabelFunction(
    private val fragment: ProjectFragment,
) : (ProjectNavigationItem) -> String {
    override fun invoke(projectItem: ProjectNavigationItem): String =
        when (projectItem.displayMode) {
            ProjectContentType.PROJECT_LIST -> com.bumptech.glide.c_2.p(fragment, R.string.projects)
            ProjectContentType.SEARCH_RESULT -> fragment.getString(R.string.search)
            ProjectContentType.SINGLE_PROJECT -> {
                val label = projectItem.lazyLabel.value
                if (label != null) {
                    // A non-null label is passed with the fragment's context to a helper to build
                    // the shown text.
                    kotlin.jvm.internal.k_2.X(fragment.requireContext(), label, null)
                } else {
                    com.bumptech.glide.c_2.p(fragment, R.string.my_project)
                }
            }
            else -> {
                // The cast throws if the base controller is not a BaseActivity, so neither the
                // error report nor the fallback label is reached.
                val activity = fragment.baseController as BaseActivity
                val error = IllegalArgumentException("Display mode not supported by clickable title")
                activity.handleError(ReportedError.of(error).exception)
                com.bumptech.glide.c_2.p(fragment, R.string.projects)
            }
        }
}
