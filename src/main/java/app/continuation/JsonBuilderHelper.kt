package app.continuation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import app.math.Point3D
import kotlin.math.abs

/**
 * Shared static helpers: device features, opening links, reading optional JSON strings and
 * comparing floats and points.
 */
object JsonBuilderHelper {

    /**
     * Whether the device declares the given system feature (a PackageManager FEATURE_ name).
     */
    @JvmStatic
    fun hasFeature(activity: Activity, feature: String): Boolean =
        activity.packageManager.hasSystemFeature(feature)

    /**
     * Hands the link to whatever app views it. A link that no app can open is ignored.
     */
    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Nothing can display the link.
        }
    }

    /**
     * The string under key in a JSON object, or null when the element is not an object, the key is
     * missing, or its value is null or not a primitive.
     */
    @JvmStatic
    fun stringOrNull(key: String, json: JsonElement): String? =
        ((json as? JsonObject)?.get(key) as? JsonPrimitive)?.contentOrNull

    /**
     * True when a and b differ by at most tolerance.
     */
    @JvmStatic
    fun isEqual(a: Float, b: Float, tolerance: Float): Boolean = abs(a - b) <= tolerance

    /**
     * True when all three coordinates are zero.
     */
    @JvmStatic
    fun isZero(point: Point3D): Boolean = point.x == 0f && point.y == 0f && point.z == 0f

    /**
     * True when any coordinate is infinite.
     */
    @JvmStatic
    fun isInfinite(point: Point3D): Boolean =
        point.x.isInfinite() || point.y.isInfinite() || point.z.isInfinite()

    /** The vertex shader of the HIGH shading-model programs. */
    @JvmStatic
    fun defaultVertexSource(): String = legacy.StandardShaderSource.vertexSource

    /** The HIGH fragment shader with the shading model's functions and specular statements. */
    @JvmStatic
    fun defaultFragmentSource(functions: String, specular: String): String =
        legacy.StandardShaderSource.fragmentSource(quality.QualityLevel.HIGH, functions, specular)
}
