package chooseraction

import android.view.View
import app.ui.AnimationType
import app.ui.ViewAnimator
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.ChooserNavigation_Base

/**
 * Shows ([visible]) or hides the content of [fragment]'s chooser, so that the scene behind it
 * shows, and keeps the choice in the chooser's state; [instant] skips the fading.
 */
class VisibilityToggle(
    private val fragment: ChooserNavigation_Base,
    private val visible: Boolean,
    private val instant: Boolean,
) : () -> Unit {
    override fun invoke() {
        fragment.getModelConfiguration().visibility.visible = visible
        val content = fragment.view ?: return
        if (instant) {
            content.alpha = 1f
            content.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        } else {
            content.visibility = View.VISIBLE
            ViewAnimator.animate(content, if (visible) AnimationType.ALPHA_IN else AnimationType.ALPHA_OUT).start()
        }
    }
}
