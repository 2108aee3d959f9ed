package com.talrerel.osmose.android.util.recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * [GridLayoutManager] extension using the [calculateExtraLayoutSpace] for ahead-of-time layouting.
 */
class LayoutManagerCachingGrid : GridLayoutManager(null, 0) {

    /** Lays out three times the visible size ahead, in the scrolling direction. */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Example: a vertical grid 800 px tall gets 2400 px of extra layout at both ends. Other
        // orientation values fall back to the height.
        val cacheZone = when (orientation) {
            RecyclerView.HORIZONTAL -> width
            RecyclerView.VERTICAL -> height
            else -> height
        } * 3
        extraLayoutSpace[0] = cacheZone
        extraLayoutSpace[1] = cacheZone
    }
}
