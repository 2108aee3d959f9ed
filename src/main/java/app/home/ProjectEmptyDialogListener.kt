/*
 * Confirming the empty dialog launches a REMOVE operation that runs a projects load action on the
 * controller. The negative button does nothing, and other buttons are only logged.
 */
package app.home

import android.content.DialogInterface
import android.util.Log
import app.project.flow.ProjectOperation

internal class ProjectEmptyDialogListener(private val controller: ProjectController) :
    Function2<DialogInterface, Int, Unit> {
    override fun invoke(p1: DialogInterface, p2: Int) {
        when (p2) {
            DialogInterface.BUTTON_POSITIVE ->
                controller.operationRunner.launch(ProjectOperation.REMOVE, ProjectsLoadAction2(controller))
            DialogInterface.BUTTON_NEGATIVE -> Unit
            else -> Log.i("ProjectController", "Empty dialog button not handled.")
        }
    }
}
