package app.projects.ui

import showcase.ViewHelper

/** Shows the loading item of the project list while the projects load. */
object LoadingViewShower : (ProjectNavigationViewHolder) -> Unit {
    override fun invoke(holder: ProjectNavigationViewHolder) {
        (holder.titleView.value as ViewHelper).show()
    }
}
