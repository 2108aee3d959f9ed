/*
 * Finds the list's RecyclerView through the holder.
 */
package app.projects.ui

import androidx.recyclerview.widget.RecyclerView
import com.talrerel.osmose.android.seguin.R

/** The list of the project list screen. */
internal class RecyclerViewProvider(
    private val holder: ProjectNavigationViewHolder
) : () -> RecyclerView {
    /**
     * The cast fails with ClassCastException if that id is another kind of view.
     */
    override fun invoke(): RecyclerView = holder.findView(R.id.fragment_project_list_recycler) as RecyclerView
}
