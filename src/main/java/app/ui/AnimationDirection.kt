package app.ui

/**
 * The direction of a navigation change: forward (NORMAL) or back (REVERSE), which the screen's
 * transition follows.
 */
enum class AnimationDirection {
    NORMAL,
    REVERSE,
}
