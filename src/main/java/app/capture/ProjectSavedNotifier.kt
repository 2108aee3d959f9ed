/*
 * Shows a saved-successfully message, with an open-project action for the given project, on every
 * fragment of the host. Each fragment must be a VisualizationMainFragment with a non-null
 * messageBar, otherwise the cast or the !! operator throws and the remaining fragments get no
 * message.
 */
package app.capture

import app.dorraren.ControllerOperation
import app.messages.displayMessage
import app.visualization.ProjectSelector
import com.talrerel.osmose.android.activities.fragments.BaseFragment
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.core.model.objects.runtime.Project

class ProjectSavedNotifier(
    private val project: Project,
) : (ControllerOperation) -> Unit {

    override fun invoke(operation: ControllerOperation) {
        operation.fragmentHost.fragments.forEach { observer ->
            val fragment: BaseFragment<*> = observer as VisualizationMainFragment
            fragment.messageBar!!.displayMessage(
                fragment.getString(R.string.sentence_success_saved),
                actionText = fragment.getString(R.string.open_project),
                action = ProjectSelector(project),
            )
        }
    }
}
