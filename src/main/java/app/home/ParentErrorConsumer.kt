package app.home

/**
 * Shows the error of a projects load on the project controller's activity.
 */
typealias ParentErrorConsumer = ProjectsErrorConsumer
