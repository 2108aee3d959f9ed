package app.ui

/**
 * Whether a transition between two states of a view is shown at once or animated.
 */
enum class TransitionMode {
    INSTANT,
    ANIMATE,
}
