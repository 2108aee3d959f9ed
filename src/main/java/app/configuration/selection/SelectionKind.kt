package app.configuration.selection

/**
 * How the selected configurations can be configured: in-app (the configuration toolbox), through
 * their points of interest, or not at all.
 */
enum class SelectionKind {
    NONE,
    IN_APP,
    POIC
}

/** The same kinds, under the name the toolbox actions use. */
typealias SelectionMode = SelectionKind
