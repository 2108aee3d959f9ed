package app.ui

/**
 * What a help step points at: a configurator button, an animated GIF tip, or the centre of the
 * photo (AR without ARCore).
 */
enum class ConfigTargetInfo {
    BUTTON,
    GIF,
    CENTER_PHOTO,
}
