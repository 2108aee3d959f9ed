/*
 * Expands the search form's grid. It first rebuilds the fields and fills in their values, then
 * sets the grid height to wrap its content and runs a height-expand animation. When that animation
 * ends, GridFadeIn fades the grid in.
 */
package app.search

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.ui.AnimationType
import app.ui.AnimatorFactory

class ExpandSearchPanel(
    private val panel: SearchFormView,
) : () -> Unit {

    override fun invoke() {
        with(panel) {
            rebuildFields()
            fillFieldValues()

            getGrid().layoutParams.height = WRAP_CONTENT
            AnimatorFactory.animateWithAnimatorFactory(getGrid(), AnimationType.EXPAND_HEIGHT).apply {
                interpolator = FastOutSlowInInterpolator()
                onEnd = GridFadeIn(panel)
            }.start()
        }
    }
}
