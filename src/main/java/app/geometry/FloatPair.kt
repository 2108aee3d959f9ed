package app.geometry

/**
 * Two floats filled in place, such as a horizontal and a vertical focal length or sensor side.
 */
data class FloatPair(var a: Float, var b: Float)
