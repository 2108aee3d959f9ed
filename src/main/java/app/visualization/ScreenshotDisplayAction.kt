/*
 * Shows the most recent screenshot when its file exists, then always opens the configurator. The
 * screenshot path marks the manager's animationPending, loads the file into the description view
 * with Glide and the shared screenshot options, wires the image and action views to the fragment's
 * listener with indexes 0 and 1, and fades in the title view.
 */
package app.visualization

import android.view.View
import app.bootstrap.ServiceLocator
import app.dorraren.ControllerOperation
import app.ui.AnimationType
import app.ui.AnimationType2
import app.ui.AnimatorFactory
import com.talrerel.osmose.android.activities.fragments.visualization.VisualizationMainFragment
import com.talrerel.osmose.android.util.views.TalrerelImageView

class ScreenshotDisplayAction(
    private val manager: VisualizationManager,
    private val fragment: VisualizationMainFragment,
) : (ToolViewController) -> Unit {
    override fun invoke(toolView: ToolViewController) {
        val lastScreenshotFile = (ServiceLocator.router as ControllerOperation).screenshotStore.lastScreenshotFile()
        // A null store entry or a missing file skips all screenshot work, including
        // animationPending, but still reaches showConfigurator.
        if (lastScreenshotFile != null && lastScreenshotFile.exists()) {
            manager.animationPending = true
            val animationType = AnimationType2.ANIMATE
            val imageListener = fragment.listener
            val screenshotHolder = toolView.screenshot
            (screenshotHolder.descriptionView.value as TalrerelImageView).set(
                com.bumptech.glide.Glide
                    .with(toolView.context)
                    .asDrawable()
                    .load(lastScreenshotFile)
                    .apply(ToolViewController.GLIDE_SCREENSHOTS_OPTIONS),
            )
            (screenshotHolder.imageView.value as View)
                .setOnClickListener(ScreenshotButtonAction(imageListener, 0))
            (screenshotHolder.actionView.value as View)
                .setOnClickListener(ScreenshotButtonAction(imageListener, 1))
            val animation =
                AnimatorFactory.animate(
                    screenshotHolder.titleView.value as View,
                    AnimationType.ALPHA_IN,
                )
            animation.animType = animationType
            animation.start()
        }
        fragment.showConfigurator()
    }
}
