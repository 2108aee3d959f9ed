/*
 * Marks the fragment's search as active and ignores the holder it receives.
 */
package app.projects.ui

import com.talrerel.osmose.android.activities.fragments.projects.ProjectFragment

internal class SearchOpener(
    private val fragment: ProjectFragment,
) : (ProjectBottomBarHolder) -> Unit {
    override fun invoke(holder: ProjectBottomBarHolder) {
        fragment.setSearchActive(true)
    }
}
