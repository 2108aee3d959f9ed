/*
 * Points the top bar's info button down when visible is true and up when it is false. It then
 * starts an ALPHA_IN animation on the button at once.
 */
package app.visualization

import app.ui.AnimationType
import app.ui.AnimatorFactory
import com.talrerel.osmose.android.seguin.R

internal class ArrowToggleAnimation(
    private val owner: VisualizationTopBar,
    private val visible: Boolean,
) : () -> Unit {
    override fun invoke() {
        val infoButton = owner.infoButton
        if (visible) {
            infoButton.setImageResource(R.drawable.ic_action_arrow_bottom)
        } else {
            infoButton.setImageResource(R.drawable.ic_action_arrow_top)
        }
        AnimatorFactory.animate(infoButton, AnimationType.ALPHA_IN).start()
    }
}
