package geometry

import com.badlogic.gdx.math.Quaternion
import com.badlogic.gdx.math.Vector3
import java.io.Serializable

/**
 * Where a configuration stands in its scene: its translation and its rotation. A new one (zero
 * vector, identity rotation) leaves the configuration where the scene puts it.
 */
data class ConfigurationTransformation(
    @JvmField val translation: Vector3,
    @JvmField val rotation: Quaternion,
) : Serializable
