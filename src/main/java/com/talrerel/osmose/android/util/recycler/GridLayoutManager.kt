package com.talrerel.osmose.android.util.recycler

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** Single span [androidx.recyclerview.widget.GridLayoutManager] with a different [onItemsAdded] behavior. */
open class GridLayoutManager(
    context: Context?,
    @RecyclerView.Orientation orientation: Int,
) : androidx.recyclerview.widget.GridLayoutManager(context, 1, orientation, false) {

    /** Scrolls back to the top when items are inserted at the start. */
    final override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsAdded(recyclerView, positionStart, itemCount)
        // Only an insertion at index 0 resets the scroll, so appends and inserts further down keep
        // the current position.
        if (positionStart == 0) {
            scrollToPosition(0)
        }
    }
}
