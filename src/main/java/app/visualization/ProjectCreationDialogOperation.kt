/*
 * Shows the project dialog over the visualization. The dialog is built for the router state's
 * current project, with the visualization fragment set as its dialog subscription. It is shown
 * through the given fragment manager under the tag VisualizationProjectCreation.
 */
package app.visualization

import androidx.fragment.app.FragmentManager
import app.bootstrap.ServiceLocator
import app.dialogs.ProjectDialogFactory
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

internal class ProjectCreationDialogOperation(
    private val visualizationFragment: VisualizationMainFragment,
) : (ToolViewController, FragmentManager) -> Unit {
    override fun invoke(
        operator: ToolViewController,
        fragmentManager: FragmentManager,
    ) {
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        val context = visualizationFragment.requireContext()
        val dialog = ProjectDialogFactory.newInstance(context, ServiceLocator.router.state.projectState.currentProject)
        dialog.dialogSubscription = visualizationFragment
        dialog.show(fragmentManager, "VisualizationProjectCreation")
    }
}
