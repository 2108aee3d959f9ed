package visualization

/**
 * The mode the visualization screen is displayed in; DEFAULT is the one it opens with.
 */
enum class VisualizationMode {
    DEFAULT,
}
