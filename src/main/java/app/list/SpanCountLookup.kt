package app.list

import androidx.recyclerview.widget.GridLayoutManager

// Full-span view types take the whole row, every other item takes a single span.
internal class SpanCountLookup
    (private val builder: RecyclerBuilder) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Before adapter and layout manager are set, or after detach() clears them, every item
        // takes one span.
        return if (builder.adapter != null && builder.layoutManager != null) {
            // A full-span type returns the whole span count, e.g. 3 in a three-column grid.
            if (builder.fullSpanViewTypes!!
                    .contains(builder.adapter!!.getItemViewType(position))
            ) {
                (builder.layoutManager as com.talrerel.osmose.android.util.recycler.GridLayoutManager).spanCount
            } else 1
        } else 1
    }
}
