/*
 * Updates the chooser's list and empty-state views from the container's tabs. The recycler fades
 * in only in a narrow layout with at least one tab, and holder.isShadeToolsVisible ensures it
 * animates only when that state changes. With no tabs, the empty view gets a section-specific
 * message and fades in. Otherwise it fades out instantly.
 */
package app.chooser

import com.bumptech.glide.c_2
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.Chooser_Container
import com.talrerel.osmose.android.seguin.R
import app.dorraren.ChooserCategory
import app.ui.AnimationMode
import app.ui.AnimationType
import app.ui.ViewAnimator

class EmptyViewBinder(private val container: Chooser_Container) : (ConfiguratorToolsHolder) -> Unit {
  /** Fades the recycler and the empty view in or out depending on the available tabs. */
  override fun invoke(holder: ConfiguratorToolsHolder) {
    val open = container.isNarrowLayout && !container.tabs.isEmpty()
    if (holder.isShadeToolsVisible != open) {
      ViewAnimator.animate(holder.recycler, if (open) AnimationType.ALPHA_IN else AnimationType.ALPHA_OUT).start()
      holder.isShadeToolsVisible = open
    }
    val animationMode: AnimationMode
    val animationType: AnimationType
    if (container.tabs.isEmpty()) {
      holder.mainEmptyView.text =
        when (container.sectionTypeOf()) {
          ChooserCategory.ACCESSORIES -> c_2.r(holder, R.string.no_accessory)
          ChooserCategory.SHADES -> c_2.r(holder, R.string.no_shade)
          else -> null
        }
      animationMode = AnimationMode.ANIMATE
      animationType = AnimationType.ALPHA_IN
    } else {
      animationMode = AnimationMode.INSTANT
      animationType = AnimationType.ALPHA_OUT
    }
    val animator = ViewAnimator
      .animate(holder.mainEmptyView, animationType)
    animator.setAnimType(animationMode)
    animator.start()
  }
}
