/*
 * Shows the project dialog for the router's currently selected project, using the tool recap's
 * context. The tool recap is registered as the dialog's listener so that it receives the answer.
 */
package app.visualization

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.bootstrap.AppController
import app.dialogs.ProjectDialog
import app.services.Router
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap
import com.talrerel.osmose.core.model.objects.runtime.Project

/**
 * Opens the "create new project" dialog.
 *
 * @param toolRecap the [ToolRecap] instance to bind the controller.
 */
internal class ToolRecapDialogOpener(
    private val toolRecap: ToolRecap
) : (BaseController, FragmentManager) -> Unit {

    @Override
    override fun invoke(dependency: BaseController, fragmentManager: FragmentManager) {
        // requireContext throws if the tool recap fragment is not attached.
        val context: Context = toolRecap.requireContext()
        val project: Project = (AppController.router as Router).controllerState.selection.project
        val dialog = ProjectDialog.newInstance(context, project)
        dialog.listener = toolRecap
        dialog.show(fragmentManager, "ToolRecapDialogCreationProject")
    }
}
