/*
 * On confirmation, takes the selected data source pair, whose first value is the project and
 * second a Boolean flag. It removes every basic configuration from the project and saves the
 * project through the navigator, passing those configurations and a subscriber built with the
 * flag. The negative button clears the selection, and other buttons are only logged.
 */
package app.home

import android.content.DialogInterface
import android.util.Log
import app.bootstrap.ServiceLocator
import app.project.flow.ProjectManager
import app.project.flow.ProjectSubscriber
import com.talrerel.osmose.core.model.objects.runtime.Project
import com.talrerel.osmose.visualization.gdxengine.basics3d.model.manip.SwitchAction

internal class ProjectEmptyDialogConfirmer(private val controller: ProjectController) :
    Function2<DialogInterface, Int, Unit> {
    override fun invoke(p1: DialogInterface, p2: Int) {
        when (p2) {
            DialogInterface.BUTTON_POSITIVE -> ProjectController.getSelectedDataSource(controller)?.let {
                val navigator = ServiceLocator.getNavigator() as ProjectManager
                val project = it.first as Project
                navigator.saveProject(
                        project,
                        emptyList<Any>(),
                        emptyList<Any>(),
                        project.basicConfigurations().map { it }.onEach { project.removeConfiguration(it.instanceId()) },
                        ProjectSubscriber((it.second as Boolean), navigator),
                        SwitchAction(3))
            }
            DialogInterface.BUTTON_NEGATIVE -> ProjectController.setSelectedDataSource(controller, null)
            else -> Log.i("ProjectController", "Empty dialog button not handled.")
        }
    }
}
