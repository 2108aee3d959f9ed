/*
 * Click handler that first reloads the fragment's project. It then asks ConfiguratorLoader to open
 * the bound project, using the controller's subscriptions and a ProjectDeleteErrorConsumer built
 * from the controller and project.
 */
package app.projects.ui

import android.view.View
import com.talrerel.osmose.android.activities.fragments.projects.ProjectDetailsFragment
import com.talrerel.osmose.core.model.objects.runtime.Project
import app.configsync.ConfiguratorLoader
import app.home.ProjectController
import app.home.ProjectDeleteErrorConsumer

internal class ProjectDeleteClick(
    private val fragment: ProjectDetailsFragment,
    private val project: Project,
): (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.reloadProject()
        // The cast throws if the controller is not a ProjectController, after the reload has
        // already run.
        val projectsController = fragment.projectController as ProjectController
        ConfiguratorLoader.openProject(
            projectsController.subscriptions,
            ProjectDeleteErrorConsumer(0, projectsController, project),
            project,
            null, false, 24, null,
        )
    }
}
