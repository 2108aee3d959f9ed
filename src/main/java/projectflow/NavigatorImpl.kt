package projectflow

/** The project flow (create, save, open projects), as the recap names the navigator. */
typealias NavigatorImpl = app.project.flow.ProjectManager
