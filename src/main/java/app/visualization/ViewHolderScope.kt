package app.visualization

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talrerel.osmose.android.seguin.R
import showcase.BaseChooserHolder

/**
 * The views of the configurator's photo album (ToolAlbum): the list of photos and the view shown
 * while it is empty.
 */
class ViewHolderScope(view: View) : BaseChooserHolder(view) {
    val recycler: RecyclerView by lazy { findView(R.id.recycler) as RecyclerView }

    val emptyView: View by lazy { findView(android.R.id.empty) }
}
