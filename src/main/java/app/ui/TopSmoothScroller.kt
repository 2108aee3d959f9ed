package app.ui

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls smoothly until the target item stands at the start (top or left) of the list.
 */
class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
}
