/*
 * Locks or unlocks the host activity's toolbox for a tool view. Nothing happens when the activity
 * has no toolbox.
 */
package app.visualization

import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import app.configurator2.ToolboxType
import routing.Router
import app.bootstrap.ServiceLocator

internal class ToolboxVisibilityAction(private val activity: VisualizationMainFragment) :
    Function1<ToolViewController, Unit> {
    override fun invoke(view: ToolViewController) {
        val isNoToolbox = (ServiceLocator.router as Router).dialogs.toolboxType == ToolboxType.NO_TOOLBOX
        // Locked only when the fragment's listener is inactive and the toolbox type is NO_TOOLBOX;
        // NO_TOOLBOX with an active listener leaves it unlocked.
        val locked = !VisualizationMainFragment.getListener(activity).active && isNoToolbox

        (VisualizationMainFragment.getController(
            activity
        ) as BaseActivity).toolbox
            ?.setLocked(locked)
    }
}
