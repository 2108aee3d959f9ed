/*
 * Fades the scroll arrow stored in contentContainer in or out so that it shows exactly when the
 * recycler can still scroll, using hasLoaded as the arrow's last shown state.
 */
package app.chooser.actions

import app.chooser.view.ChooserView
import app.ui.AnimationType
import app.ui.ViewAnimator
import com.talrerel.osmose.android.activities.fragments.visualization.choosers.navigation.content.leaf.ChooserItems_Base

/**
 * Show / hide the arrow showing that the chooser can be scrolled, based on its current state
 */
class ScrollArrowUpdater(private val items: ChooserItems_Base) : (ChooserView) -> Unit {
    override fun invoke(p1: ChooserView) {
        val shouldDisplayArrow = if (items.readSingleColumn()) p1.dataRecycler.canScrollHorizontally(0) else p1.dataRecycler.canScrollVertically(0)
        // Acts only when an arrow exists and the wanted state differs from hasLoaded, so repeated
        // calls with an unchanged state do nothing.
        p1.contentContainer?.takeIf { shouldDisplayArrow != p1.hasLoaded }?.let { container ->
            AnimationType.ALPHA_IN.takeIf { shouldDisplayArrow }?.let {
                com.google.android.material.color.utilities.a_2.u(ViewAnimator.INSTANCE, container, it)
            }
                    ?: AnimationType.ALPHA_OUT.takeIf { !shouldDisplayArrow }?.let {
                        com.google.android.material.color.utilities.a_2.u(ViewAnimator.INSTANCE, container, it)
                    }
            p1.hasLoaded = shouldDisplayArrow
        }
    }
}
