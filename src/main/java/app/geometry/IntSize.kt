package app.geometry

/**
 * A width and height in whole units (pixels), changed in place by its users.
 */
data class IntSize(var width: Int, var height: Int)
