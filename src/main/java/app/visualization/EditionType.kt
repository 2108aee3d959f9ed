package app.visualization

/**
 * Whether the recap creates a project or edits a saved one (and of which kind), as its callers
 * name [ProjectMode].
 */
typealias EditionType = ProjectMode
