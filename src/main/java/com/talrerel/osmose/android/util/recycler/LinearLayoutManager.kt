package com.talrerel.osmose.android.util.recycler

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** [androidx.recyclerview.widget.LinearLayoutManager] with a different [onItemsAdded] behavior. */
open class LinearLayoutManager(
    context: Context?,
    @RecyclerView.Orientation orientation: Int,
) : androidx.recyclerview.widget.LinearLayoutManager(context, orientation, false) {

    /**
     * Jumps back to the top, via [scrollToPosition] and without smooth scrolling, when items are
     * inserted at the start.
     */
    final override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        // The base handling of the insertion runs before the scroll request. Inserts past index 0
        // leave the position untouched.
        super.onItemsAdded(recyclerView, positionStart, itemCount)
        if (positionStart == 0) {
            scrollToPosition(0)
        }
    }
}
