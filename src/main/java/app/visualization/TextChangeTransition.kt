/*
 * Sets the top bar title to the given text with an animated change; the Boolean argument is
 * ignored.
 */
package app.visualization

import android.view.ViewGroup
import androidx.transition.TransitionManager

internal class TextChangeTransition(
    private val owner: VisualizationTopBar,
    private val text: String,
) : (Boolean) -> Unit {
    override fun invoke(ignored: Boolean) {
        val title = owner.titleTextView
        // Running transitions on the title's parent are ended first, so a new one starts from a
        // settled layout.
        TransitionManager.endTransitions(title.parent as ViewGroup)
        // When the text is already equal, nothing animates or changes.
        if (title.text != text) {
            TransitionManager.beginDelayedTransition(
                title.parent as ViewGroup,
                owner.changeTextTransition,
            )
            title.text = text
        }
    }
}
