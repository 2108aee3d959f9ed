package app.ui

/**
 * The view animations of the app, which ViewAnimator plays: fades, slides in from or out to a
 * side, height and width changes, and a bounce. INSTANT and ANIMATE tell whether a change is shown
 * at once or animated.
 */
enum class AnimationType {
    ALPHA_IN,
    ALPHA_OUT,
    FROM_SIDE_HORIZONTAL,
    FROM_SIDE_VERTICAL,
    TO_THE_LEFT,
    TO_THE_RIGHT,
    TO_THE_TOP,
    TO_THE_BOTTOM,
    EXPAND_HEIGHT,
    COLLAPSE_HEIGHT,
    EXPAND_WIDTH,
    EXPAND_WIDTH_NO_CONTENT,
    COLLAPSE_WIDTH,
    BOUNCE,
    INSTANT,
    ANIMATE,
}
