package app.geometry

import com.badlogic.gdx.math.Vector2

/**
 * Reads the lines drawn on a capture, kept as a flat array of coordinates (x then y of each
 * point, the points of a segment one after the other).
 */
object LineConverter {
    /** The points of [segmentData], one for each x, y pair; an unpaired last value is dropped. */
    @JvmStatic
    fun toPoints(segmentData: FloatArray): List<Vector2> =
        (0 until segmentData.size / 2).map { Vector2(segmentData[it * 2], segmentData[it * 2 + 1]) }
}
