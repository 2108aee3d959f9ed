/*
 * Syncs the configurator screen with the tutorial state. While the tutorial is displayed, the
 * touch intercept view is visible, the screen is marked as seen and the fragment shows a tutorial
 * step. Otherwise the intercept view is gone and the fragment shows step help.
 */
package app.visualization

import android.view.View
import app.bootstrap.AppController
import app.dorraren.ControllerOperation
import app.settings.ScreenSettings
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment

internal class TutorialVisibilityUpdater(val fragment: VisualizationMainFragment) : (ToolViewController) -> Unit {
    override fun invoke(controller: ToolViewController) {
        val appController = AppController.get() as ControllerOperation
        val tutorialState = appController.configurationStore.tutorialState
        // GONE, not INVISIBLE, so the intercept view takes no layout space and receives no
        // touches.
        controller.touchInterceptView.visibility = if (tutorialState.isDisplayed()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        if (tutorialState.isDisplayed()) {
            ScreenSettings.markScreenSeen(
                controller.context,
                "CONFIGURATOR_SCREEN_ID",
            )
            fragment.showTutorialStep(null)
        } else {
            fragment.showStepHelp(null)
        }
    }
}
