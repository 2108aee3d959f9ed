package app.home

/**
 * Navigates to the projects screen once the projects were emptied (kind 0 of
 * ProjectsNavigationRunnable).
 */
typealias ProjectsCompleteAction = ProjectsNavigationRunnable
