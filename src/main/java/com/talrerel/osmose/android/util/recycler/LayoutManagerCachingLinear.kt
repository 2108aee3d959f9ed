package com.talrerel.osmose.android.util.recycler

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * [LinearLayoutManager] extension using the [calculateExtraLayoutSpace] for ahead-of-time layouting.
 */
class LayoutManagerCachingLinear(context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL) {

    /** Lays out four times the visible size ahead, in the scrolling direction. */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Example: a vertical list 1000 px tall lays out 4000 px extra before and after. The else
        // branch reuses the vertical case.
        val cacheZone = when (orientation) {
            HORIZONTAL -> width
            VERTICAL -> height
            else -> height
        } * 4
        extraLayoutSpace[0] = cacheZone
        extraLayoutSpace[1] = cacheZone
    }
}
