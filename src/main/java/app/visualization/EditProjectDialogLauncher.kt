/*
 * Builds and shows a ProjectCreationDialog for editing the project held in the configuration
 * store's project state. Results, dismissal and option clicks all go back to the ToolRecap passed
 * in. The dialog's context comes from that recap.
 */
package app.visualization

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.bootstrap.AppController
import app.dorraren.ControllerOperation
import app.dialogs.ProjectCreationDialog
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecap
import com.talrerel.osmose.android.seguin.R

internal class EditProjectDialogLauncher(
    private val toolRecap: ToolRecap,
) : (BaseController, FragmentManager) -> Unit {
    override fun invoke(controller: BaseController, fragmentManager: FragmentManager) {
        val context = toolRecap.requireContext()
        val currentProject = (AppController.get() as ControllerOperation).configurationStore.projectState.project
        val dialog = ProjectCreationDialog()
        // Both boolean flags are set to false, and the current project goes in as a Serializable
        // under the creation key.
        dialog.arguments = Bundle().apply {
            putBoolean("DestructiveModeKey", false)
            putBoolean("CancelButtonKey", false)
            putString("TitleKey", com.bumptech.glide.c_2.o(context, R.string.edit))
            putSerializable("PROJECT_CREATION_PROJECT_KEY", currentProject)
        }
        // setShowOptions is set to true, and the option callback below handles indices 0 to 3.
        ProjectCreationDialog.setShowOptions(dialog, true)
        dialog.resultListener = toolRecap
        dialog.dismissListener = toolRecap
        // The options (new, duplicate, empty, delete) go to the recap; a copy takes the dialog's name.
        dialog.callback = { _, which -> if (which in 0..3) toolRecap.onProjectOption(which, dialog.collectProjectInfo(which == 1).name) }
        // The tag names this dialog inside the given fragment manager.
        dialog.show(fragmentManager, "ToolRecapDialogEditionProject")
    }
}
