/*
 * Dispatches BooleanFlagReader when the router state says the drawer is displayed, and ResetOp
 * otherwise. In both cases it then asks the visualization fragment to show the configurator.
 */
package app.visualization

import app.bootstrap.ServiceLocator
import app.configurator2.BooleanFlagReader
import app.configurator2.ResetOp
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

internal class ModeToggleAction(private val fragment: VisualizationMainFragment) :
    (ToolViewController) -> Unit {

    override fun invoke(v: ToolViewController) {
        if (ServiceLocator.router.state.drawer.isDisplayed) {
            ServiceLocator.router.dispatcher.dispatch(BooleanFlagReader)
        } else {
            ServiceLocator.router.dispatcher.dispatch(ResetOp)
        }
        fragment.showConfigurator()
    }
}
