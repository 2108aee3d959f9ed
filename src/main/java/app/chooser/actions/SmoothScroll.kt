package app.chooser.actions

import app.chooser.view.ChooserView

/**
 * Callback scrolling the [ChooserView] by [scrollDistance] on both axes
 */
class SmoothScroll(private val scrollDistance: Int) : (ChooserView) -> Unit {
    override fun invoke(p1: ChooserView) {
        // Same distance on both axes; RecyclerView drops the axis it cannot scroll.
        p1.dataRecycler.smoothScrollBy(scrollDistance, scrollDistance)
    }
}
