package app.animation

/**
 * Whether the configurator's views show at once or animated, as the actions that set it name
 * [app.ui.AnimationType] (INSTANT, ANIMATE).
 */
typealias AnimationMode = app.ui.AnimationType
