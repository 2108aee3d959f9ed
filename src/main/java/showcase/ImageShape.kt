package showcase

/**
 * The outline an image is clipped to: an oval (a circle for a square image) or a rectangle with
 * rounded corners.
 */
enum class ImageShape {
    OVAL,
    ROUNDED,
}
