package app.display

/**
 * How the configurator's 3D toolbar is laid out around the selection, if at all.
 */
enum class ToolbarDisplayMode {
    CIRCLE_ARC,
    HORIZONTAL,
    VERTICAL,

    /** A toolbar with the delete button only. */
    ONLY_DELETE,
    NO_TOOLBAR,
}
