package showcase

/**
 * How a point of interest on an interactive image is drawn: at rest, while pressed, or selected.
 * The order is that of the icons and paints indexed by ordinal.
 */
enum class PoiState {
    NORMAL,
    PRESSED,
    ACTIVATED,
}
