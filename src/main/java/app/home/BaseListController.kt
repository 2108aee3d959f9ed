package app.home

/** A controller of a list screen with a navigation hierarchy, as the project screens name it. */
typealias BaseListController = NavigationFragment
