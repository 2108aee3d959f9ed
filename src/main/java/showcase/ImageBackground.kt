package showcase

/**
 * What is drawn behind an image: an opaque fill, or the theme's neutral color.
 */
enum class ImageBackground {
    OPAQUE,
    THEMABLE_NEUTRAL,
}
