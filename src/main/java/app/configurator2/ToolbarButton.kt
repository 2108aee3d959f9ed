package app.configurator2

/**
 * The configurator's buttons whose state follows the configurator's: the screens refresh those
 * named when that state changes (project saved, multi-selection, price shown, bookmark, current
 * configuration).
 */
enum class ToolbarButton {
    BOOKMARKS,
    CONFIGURATION,
    MULTISELECTION,
    PRICE_TOGGLE,
    PROJECT
}

/** The same buttons, under the name the toolbox's listeners use. */
typealias ToolboxButton = ToolbarButton

/** The same buttons, under the name the furniture change handler uses. */
typealias VisualizationType = ToolbarButton
