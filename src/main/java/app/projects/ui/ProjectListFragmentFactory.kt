package app.projects.ui

import android.os.Bundle
import app.search.Screen
import app.ui.screens.OpeningMode
import app.ui.screens.putModeAndController
import com.talrerel.osmose.android.activities.fragments.projects.ProjectListFragment
import com.talrerel.osmose.android.runtimeObjects.navigation.projects.ProjectNavigationItem

/**
 * Makes the project list fragment of a navigation item.
 */
object ProjectListFragmentFactory {
    /**
     * The list of [item] for [screen]: opened normally in the projects' own activity and in the
     * drawer elsewhere, with the item under NAVIGATION_ITEM_KEY (see NavigationItemProvider).
     */
    @JvmStatic
    fun createProjectListFragment(screen: Screen, item: ProjectNavigationItem): ProjectListFragment =
        ProjectListFragment().apply {
            arguments = Bundle().apply {
                val mode = if (screen == Screen.PROJECTS_IN_ACTIVITY) OpeningMode.NORMAL else OpeningMode.DRAWER
                putModeAndController(this, mode, screen)
                putSerializable("NAVIGATION_ITEM_KEY", item)
            }
        }
}
