package app.projects.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.EmptyStateListener
import com.talrerel.osmose.android.activities.fragments.projects.ProjectListFragment

/**
 * Sets up the project list once its views exist: one project per row, with the side margins of
 * the mode the list opens in, and the empty view shown while the list has no project.
 */
class ProjectListRecyclerSetup(private val fragment: ProjectListFragment) : (ProjectNavigationViewHolder) -> Unit {
    override fun invoke(holder: ProjectNavigationViewHolder) {
        val recycler = holder.subtitleView.value as RecyclerView
        val emptyView = holder.actionView.value as View
        val margin = ProjectListFragment.getSideMargin(fragment)
        recycler.setPadding(margin, 0, margin, 0)
        recycler.layoutManager = LinearLayoutManager(holder.context)
        val adapter = fragment.adapter!!
        // Another sorting reorders the rows already shown.
        adapter.setNotifyMoveOfFilteredItems(true)
        recycler.adapter = adapter
        emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        adapter.emptyListeners.add(EmptyStateListener { empty ->
            emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        })
    }
}
