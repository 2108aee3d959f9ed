/*
 * Gives the project to the router from ServiceLocator; the cast throws ClassCastException when
 * that router is not a ControllerOperation.
 */
package app.visualization

import app.bootstrap.ServiceLocator
import app.dorraren.ConfiguratorContract
import app.dorraren.ControllerOperation
import com.talrerel.osmose.core.model.objects.runtime.Project

class ProjectSelector(private val project: Project) : () -> Unit {
    override fun invoke() {
        val router: ConfiguratorContract = ServiceLocator.getRouter()
        (router as ControllerOperation).setProject(project)
    }
}
