/*
 * Slides the four side views of the tool controller's button container off screen, then asks the
 * top bar to show itself with animation. Each side moves away along its own axis: left and top by
 * negative distances, right and bottom by positive ones. All four use the same 200 ms length and
 * decelerating curve.
 */
package app.visualization

import android.view.View
import android.view.animation.DecelerateInterpolator
import app.help.HelpSide
import app.ui.AnimationType2
import app.ui.exitDistanceX
import app.ui.exitDistanceY
import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonContainer

/**
 * Action triggered when the buttons of the configurator should be hidden.
 */
internal object ButtonsExitAnimator : (ToolViewController) -> Unit {

    @Override
    override fun invoke(dependency: ToolViewController) {
        val container: TalrerelButtonContainer = dependency.buttonContainer()
        val left: View = container.sideView(HelpSide.LEFT)
        val right: View = container.sideView(HelpSide.RIGHT)
        val top: View = container.sideView(HelpSide.TOP)
        val bottom: View = container.sideView(HelpSide.BOTTOM)
        val animationDuration: Long = 200
        val interpolator = DecelerateInterpolator(1.4f)
        // The By methods add to the current translation, so a second run before the views are
        // reset pushes them out by another exit distance.
        left.animate().setInterpolator(interpolator)
            .translationXBy(-exitDistanceX(left)).setDuration(animationDuration).start()
        right.animate().setInterpolator(interpolator)
            .translationXBy(+exitDistanceX(right)).setDuration(animationDuration).start()
        top.animate().setInterpolator(interpolator)
            .translationYBy(-exitDistanceY(top)).setDuration(animationDuration).start()
        bottom.animate().setInterpolator(interpolator)
            .translationYBy(+exitDistanceY(bottom)).setDuration(animationDuration).start()

        // Restore visibility of the top bar
        val topBar: TopBar = dependency.topBar
        topBar.setTopBarVisible(AnimationType2.ANIMATE, true)
    }
}
