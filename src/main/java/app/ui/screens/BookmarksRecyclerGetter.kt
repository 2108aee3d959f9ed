/*
 * Finds the bookmarks recycler inside the holder's container view, searching again on each call
 * with no caching.
 */
package app.ui.screens

import androidx.recyclerview.widget.RecyclerView
import com.talrerel.osmose.android.seguin.R

internal class BookmarksRecyclerGetter(
    private val holder: BookmarksViewHolder
) : () -> RecyclerView {
    override fun invoke() = holder.containerView
        .findViewById<RecyclerView>(R.id.fragment_bookmarks_recycler)
}
