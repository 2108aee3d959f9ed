/*
 * Looks up the project name for the navigation item's category id.
 */
package app.navigation3

import app.data.projectData
import com.talrerel.osmose.android.runtimeObjects.navigation.projects.ProjectNavigationItem

class ProjectNameProvider(
    private val navigationItem: ProjectNavigationItem,
) : () -> String? {
    override fun invoke(): String? {
        val projectId = navigationItem.categoryId
        // A null category id gives null, and an id with no matching row gives an empty string.
        return projectId
            ?.let {
                projectData.projectDao().queryName(it.toLong()).use { cursor ->
                    if (cursor.moveToNext()) cursor.getStringOrEmpty(0) else ""
                }
            }
    }
}
