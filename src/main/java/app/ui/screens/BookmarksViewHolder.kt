package app.ui.screens

import android.view.View
import android.widget.Button
import com.talrerel.osmose.android.seguin.R
import showcase.BaseChooserHolder

/**
 * The views of the bookmarks screen: the list of bookmarked furnitures, and the view shown while
 * it is empty, whose button leads to the catalogue.
 */
class BookmarksViewHolder(root: View) : BaseChooserHolder(root) {
    val recycler = lazy(BookmarksRecyclerGetter(this))
    val emptyView = lazy { findView(R.id.fragment_bookmarks_empty) }
    val button = lazy { findView(R.id.fragment_bookmarks_empty_button) as Button }
}
