/*
 * Removes a tool view controller from the drawer states of the fragment's host activity, reversing
 * registerDrawerState.
 */
package app.visualization

import com.talrerel.osmose.android.activities.BaseActivity
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

internal class ViewActionHandler(private val activity: VisualizationMainFragment) :
    Function1<ToolViewController, Unit> {
    override fun invoke(view: ToolViewController) {
        // The fragment's controller must be a BaseActivity, or the cast throws.
        val baseActivity = VisualizationMainFragment.getController(activity) as BaseActivity
        baseActivity.unregisterDrawerState(view)
    }
}
