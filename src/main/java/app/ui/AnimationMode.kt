package app.ui

/**
 * Whether a change of the screen is shown at once or animated.
 */
enum class AnimationMode {
    INSTANT,
    ANIMATE,
}
