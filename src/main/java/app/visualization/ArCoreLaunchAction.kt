/*
 * Starts AR mode for a tool view. It reads the AR state from the router's controller state and the
 * AR Core flag from the controller's arguments, then queues an ArStateRunnable with them. When the
 * screen controller reports that it came from a blank screen, the configurator menu is also shown,
 * using the cached boolean.
 */
package app.visualization

import androidx.fragment.app.FragmentActivity
import app.bootstrap.AppController
import app.search.ScreenController
import app.menu.ConfiguratorMenuBooleanCache
import app.services.Router
import app.util.BundleUtils
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

/**
 * Action triggered when the AR mode should be launched.
 *
 * @param fragment the [VisualizationMainFragment].
 */
internal class ArCoreLaunchAction(private val fragment: VisualizationMainFragment) :
    (ToolViewController) -> Unit {

    override fun invoke(dependency: ToolViewController) {
        val activity: FragmentActivity = fragment.requireActivity()
        val appState = (AppController.router as Router).controllerState.arState
        val arCoreAvailable =
            BundleUtils.getBoolean(dependency.arguments, "IS_AR_CORE_AVAILABLE")
        // Posting puts the runnable on the root view's message queue instead of running it here.
        dependency.root.post(
            ArStateRunnable(appState, dependency, activity, arCoreAvailable)
        )

        if ((AppController.locator as ScreenController).fromBlankScreen) {
            dependency.showConfiguratorMenu(ConfiguratorMenuBooleanCache.cachedValue())
        }
    }
}
