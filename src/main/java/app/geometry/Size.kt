package app.geometry

/**
 * A width and height in pixels that may be fractional (the size of the surface a screen is laid
 * out for).
 */
data class Size(@JvmField val width: Float, @JvmField val height: Float)
