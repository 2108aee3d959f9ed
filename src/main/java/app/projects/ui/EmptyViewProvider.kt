package app.projects.ui

import android.view.View
import com.talrerel.osmose.android.seguin.R

/** The view shown instead of the list when there is no project. */
internal class EmptyViewProvider(
    private val holder: ProjectNavigationViewHolder
) : () -> View {
    override fun invoke(): View = holder.findView(R.id.fragment_project_list_empty)
}
