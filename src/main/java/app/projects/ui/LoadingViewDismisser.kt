package app.projects.ui

import showcase.ViewHelper

/** Hides the loading item of the project list once the projects are loaded. */
object LoadingViewDismisser : (ProjectNavigationViewHolder) -> Unit {
    override fun invoke(holder: ProjectNavigationViewHolder) {
        (holder.titleView.value as ViewHelper).hide()
    }
}
