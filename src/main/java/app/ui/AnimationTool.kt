package app.ui

/**
 * The name the configurator's top bar gives to [AnimationType] when it picks the fade of the bar.
 */
typealias AnimationTool = AnimationType
