/*
 * Shows the selected tab's description in the parts-tab text view, expanding the view when a
 * description appears and collapsing it when there is none. holder.isLoaded tracks the shown
 * state, so the height animation runs only on a change. The text is cleared before expanding and
 * then set with an animated change.
 */
package app.chooser

import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import app.ui.AnimationHelper
import app.ui.AnimationType
import app.ui.ViewAnimator

class TitleTextBinder(private val container: Chooser_Container) : (ConfiguratorToolsHolder) -> Unit {
  /** Shows or hides the description of the selected tab and sets its text. */
  override fun invoke(holder: ConfiguratorToolsHolder) {
    val chooserData = container.selectedTabViewModel()
    val title = chooserData?.description
    val isShowingTitle = title != null
    if (holder.isLoaded != isShowingTitle) {
      if (isShowingTitle) {
        holder.partsTabContainer.value.text = null
      }
      ViewAnimator
        .animate(holder.partsTabContainer.value, if (isShowingTitle) AnimationType.EXPAND_HEIGHT else AnimationType.COLLAPSE_HEIGHT)
        .start()
      holder.isLoaded = isShowingTitle
    }
    if (title != null) {
      AnimationHelper.setTextAnimated(holder.partsTabContainer.value, title)
    }
  }
}
