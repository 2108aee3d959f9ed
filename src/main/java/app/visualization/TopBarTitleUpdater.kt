/*
 * Sets the top bar's price view to the given text with a delayed transition on the view's parent.
 */
package app.visualization

import android.view.ViewGroup
import androidx.transition.TransitionManager

internal class TopBarTitleUpdater(
    private val topBar: TopBar,
    private val text: String
) : Function1<Boolean, Unit> {
  override fun invoke(view: Boolean) {
    // When the text is already equal, both the transition and the update are skipped.
    if (topBar.priceView.text != text) {
      TransitionManager.beginDelayedTransition(
          topBar.priceView.parent as ViewGroup, topBar.changeTextTransition)
      topBar.priceView.text = text
    }
  }
}
