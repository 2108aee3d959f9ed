package projectui

/*
 * The project screen's view actions, as ProjectFragment names them.
 */

/** No view content: the screen keeps nothing open. */
internal typealias DialogState = app.projects.ui.FalseSupplier

/** Whether the screen keeps the back press: it closes an active search, or goes back a level. */
internal typealias DialogStateCheck = app.projects.ui.SearchBackHandler

/** Shows the navigation position again (or the project list), then refreshes the search. */
internal typealias ObserveSetup = app.projects.ui.NavigationRestorer

/** Wires the delete button and, in the drawer, the title and back navigation. */
internal typealias ToolbarSetup = app.projects.ui.DeleteButtonBinder
