/*
 * Builds a fresh navigation item that carries over only the given item's display mode and category
 * id.
 */
package app.projects.ui

import com.talrerel.osmose.android.runtimeObjects.navigation.projects.ProjectNavigationItem

internal object ItemSeparatorFunction: (ProjectNavigationItem) -> ProjectNavigationItem {
    override fun invoke(projectItem: ProjectNavigationItem): ProjectNavigationItem =
        ProjectNavigationItem(projectItem.displayMode, projectItem.categoryId)
}
