/*
 * Runnable that scrolls a RecyclerView to one position only if isReady returns true; otherwise it
 * does nothing. The smooth path uses a TopSmoothScroller, while the instant path needs a
 * LinearLayoutManager and places the item 50 pixels from the start edge. onScrolled runs right
 * after the scroll is started.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollToPositionTask(
        private val position: Int,
        private val recycler: RecyclerView,
        private val isReady: () -> Boolean,
        private val onScrolled: (() -> Unit)?,
        private val smoothScroll: Boolean
) : Runnable {
    override fun run() {
        if (isReady()) {
            if (smoothScroll) {
                recycler.layoutManager!!.startSmoothScroll(
                        TopSmoothScroller(recycler.context).also { scroller ->
                            scroller.targetPosition = position
                        }
                )
            } else {
                (recycler.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(position, 50)
            }
            onScrolled?.invoke()
        }
    }
}
