/*
 * Writes an edited project name, customer name and user login onto the project shown in a recap.
 * It then registers a save action for that project under SAVE_PROJECT_INFO.
 */
package app.visualization

import app.bootstrap.ServiceLocator
import app.configuration.selection.ProjectUpdate
import app.home.ProjectRecapFragment
import app.project.flow.ProjectFetchAction
import app.project.flow.ProjectOperation
import app.home.ProjectController as AppProjectController
import app.search.Screen
import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap
import com.talrerel.osmose.core.model.objects.runtime.LocalTag

internal class ProjectInfoUpdater(private val recap: ToolRecap, private val update: ProjectUpdate) :
    (BaseController) -> Unit {

    /** Gives the recap's project the name, customer name and user login of [selection]'s project. */
    constructor(recap: ToolRecap, selection: app.configuration.selection.ConfigurationSelection) : this(
        recap,
        app.configuration.selection.ProjectFileState().apply { fillFrom(selection.project) }.let {
            // shouldUpdate is always true on this path, so invoke always applies these three
            // values.
            ProjectUpdate(true, it.name, it.customerName, it.userLogin)
        }
    )

    override fun invoke(v: BaseController) {
        val screenController =
            (recap.host as BaseActivity).screenController(Screen.PROJECTS_IN_ACTIVITY) as AppProjectController
        // The recap's controller must be a ProjectRecapFragment with a non-null state and project,
        // or the cast or !! throws.
        val project = (recap.controller as ProjectRecapFragment).state!!.project!!
        if (update.shouldUpdate) {
            project.name = update.name
            project.replaceUniqueTagOfCategory(
                update.customerName,
                LocalTag.ProjectTagCategory.CUSTOMER_NAME
            )
            project.replaceUniqueTagOfCategory(
                update.userLogin,
                LocalTag.ProjectTagCategory.USER_LOGIN
            )
            // The navigator must be a ProjectManager. The new ProjectFetchAction is built from the
            // project that was just updated and is registered under SAVE_PROJECT_INFO.
            val navigator = ServiceLocator.navigator as app.project.flow.ProjectManager
            navigator.registry.replace(
                ProjectOperation.SAVE_PROJECT_INFO, ProjectFetchAction(
                    navigator,
                    project
                )
            )
        }
    }
}
