package app.ui.screens

import androidx.recyclerview.widget.RecyclerView
import com.talrerel.osmose.android.seguin.R

/**
 * Finds the list of a list screen (R.layout.basic_recycler); usable as a lazy initializer.
 */
class ListContentLookup(private val holder: ListHolder) : () -> RecyclerView {
    override fun invoke() = holder.findView(R.id.recycler) as RecyclerView
}
