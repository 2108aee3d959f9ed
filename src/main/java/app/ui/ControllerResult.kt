package app.ui

/**
 * The loading of what a link opens (a furniture), delivered on the main thread.
 */
typealias ControllerResult = results.SplashStateMapping
