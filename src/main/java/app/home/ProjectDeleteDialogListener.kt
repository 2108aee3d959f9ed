/*
 * Handles the project delete dialog. The positive button launches a REMOVE operation for the
 * selected project, the negative button clears the selection, and any other button is only logged.
 */
package app.home

import android.content.DialogInterface
import android.util.Log
import app.project.flow.ProjectOperation

internal class ProjectDeleteDialogListener(private val controller: ProjectController) :
    Function2<DialogInterface, Int, Unit> {
    override fun invoke(p1: DialogInterface, p2: Int) {
        when (p2) {
            DialogInterface.BUTTON_POSITIVE ->
                ProjectController.getSelectedProject(controller)?.let {
                    controller.operationRunner.launch(ProjectOperation.REMOVE, ProjectDeleteTask(controller, it))
                }
            DialogInterface.BUTTON_NEGATIVE ->
                ProjectController.setSelectedProject(controller, null)
            else -> Log.i("ProjectController", "Empty dialog button not handled.")
        }
    }
}
