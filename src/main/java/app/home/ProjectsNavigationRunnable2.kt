package app.home

/**
 * Navigates to the projects screen once a project deletion has ended, the selection cleared first
 * (kind 1 of ProjectsNavigationRunnable).
 */
typealias ProjectsNavigationRunnable2 = ProjectsNavigationRunnable
