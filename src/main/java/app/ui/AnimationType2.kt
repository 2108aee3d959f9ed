package app.ui

/**
 * The name some callers give to [AnimationType] when they only tell an instant change from an
 * animated one (INSTANT, ANIMATE).
 */
typealias AnimationType2 = AnimationType
