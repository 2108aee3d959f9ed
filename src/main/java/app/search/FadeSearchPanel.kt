/*
 * Fades the search form's content view in when visible is true and out when it is false. The
 * animation is run reversed, and the given listener is handed to it through setAnimType.
 */
package app.search

import app.ui.AnimationType2 as AnimationListener
import app.ui.AnimationType
import app.ui.AnimatorFactory

class FadeSearchPanel(
    private val panel: SearchFormView,
    private val visible: Boolean,
    private val listener: AnimationListener,
) : () -> Unit {

    override fun invoke() {
        with(panel) {
            val value = if (visible) AnimationType.ALPHA_IN else AnimationType.ALPHA_OUT
            AnimatorFactory.animateWithAnimatorFactory(SearchFormView.getContentView(panel), value).apply {
                reversed = true
                setAnimType(this@FadeSearchPanel.listener)
            }.start()
        }
    }
}
