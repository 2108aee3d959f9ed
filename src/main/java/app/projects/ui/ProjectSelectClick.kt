/*
 * Click handler that ignores the clicked view and selects its bound project. The fragment's
 * controller must be a ProjectController, or the cast throws.
 */
package app.projects.ui

import android.view.View
import app.home.ProjectController
import com.talrerel.osmose.android.activities.fragments.projects.ProjectDetailsFragment
import com.talrerel.osmose.core.model.objects.runtime.Project

internal class ProjectSelectClick(
    private val fragment: ProjectDetailsFragment,
    private val project: Project,
): (View) -> Unit {
    override fun invoke(p1: View) {
        (fragment.projectController as ProjectController).selectProject(project)
    }
}
