package app.search

import app.ui.AnimationType
import app.ui.AnimatorFactory

/**
 * Fades the form's grid in; ExpandSearchPanel runs this when its expand animation ends.
 */
class GridFadeIn(
    private val panel: SearchFormView,
) : () -> Unit {

    override fun invoke() {
        AnimatorFactory.animateWithAnimatorFactory(panel.getGrid(), AnimationType.ALPHA_IN).start()
    }
}
