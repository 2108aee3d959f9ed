package app.theme

/**
 * The corner shapes of the app's buttons, from square (DEFAULT_SHAPE) to oval.
 */
enum class ButtonShape {
    DEFAULT_SHAPE,
    SLIGHTLY_ROUNDED,
    ROUNDED,
    ROUNDER,
    OVAL,
}
