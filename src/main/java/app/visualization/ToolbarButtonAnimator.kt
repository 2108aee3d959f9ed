/*
 * Brings the four side views of the controller's button container back to zero translation, either
 * with a 200 ms decelerating animation or at once. It then shows the top bar. For each side, both
 * the view animation and any running property animation are cancelled first, so a half-finished
 * slide cannot keep moving the view after the reset. Left and right are reset along X, top and
 * bottom along Y.
 */
package app.visualization

import android.view.animation.DecelerateInterpolator
import app.help.HelpSide
import app.ui.AnimationType

class ToolbarButtonAnimator(private val instant: Boolean) : (ToolViewController) -> Unit {
    override fun invoke(toolViewController: ToolViewController) = with(toolViewController) {
        val animationType = if (instant) AnimationType.INSTANT else AnimationType.ANIMATE
        val buttonContainer = buttonContainer()
        val left = buttonContainer.sideView(HelpSide.LEFT)
        val right = buttonContainer.sideView(HelpSide.RIGHT)
        val top = buttonContainer.sideView(HelpSide.TOP)
        val bottom = buttonContainer.sideView(HelpSide.BOTTOM)
        when (animationType) {
            AnimationType.ANIMATE -> {
                // One interpolator instance is shared by all four property animations.
                val interpolator = DecelerateInterpolator(1.4f)
                left.clearAnimation()
                left.animate().cancel()
                left.animate()
                    .setInterpolator(interpolator)
                    .translationX(0F)
                    .setDuration(200)
                    .start()
                right.clearAnimation()
                right.animate().cancel()
                right.animate()
                    .setInterpolator(interpolator)
                    .translationX(0F)
                    .setDuration(200)
                    .start()
                top.clearAnimation()
                top.animate().cancel()
                top.animate()
                    .setInterpolator(interpolator)
                    .translationY(0F)
                    .setDuration(200)
                    .start()
                bottom.clearAnimation()
                bottom.animate().cancel()
                bottom.animate()
                    .setInterpolator(interpolator)
                    .translationY(0F)
                    .setDuration(200)
                    .start()
            }
            AnimationType.INSTANT -> {

                left.clearAnimation()
                left.animate().cancel()
                // Setting translation directly after cancelling leaves the view at rest with no
                // frame of motion.
                left.translationX = 0F

                right.clearAnimation()
                right.animate().cancel()
                right.translationX = 0F

                top.clearAnimation()
                top.animate().cancel()
                top.translationY = 0F

                bottom.clearAnimation()
                bottom.animate().cancel()
                bottom.translationY = 0F
            }
            else -> {}
        }
        // The top bar is shown animated even when the buttons were reset instantly.
        topBar.setTopBarVisible(AnimationType.ANIMATE, true)
        Unit
    }
}
