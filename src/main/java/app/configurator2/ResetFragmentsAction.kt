/*
 * Stateless singleton that runs a project creation dialog operation, bound to each fragment,
 * inside every fragment hosted by the context.
 */
package app.configurator2

import app.dorraren.ControllerOperation
import app.visualization.ProjectCreationDialogOperation

internal object ResetFragmentsAction : (ControllerOperation) -> Unit {
    override fun invoke(context: ControllerOperation) {
        context.fragmentHost.fragments.forEach {
            it.runInActivityFragment(true, ProjectCreationDialogOperation(it))
        }
    }
}
