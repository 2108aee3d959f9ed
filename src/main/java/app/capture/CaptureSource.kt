package app.capture

import com.badlogic.gdx.math.Vector3

/**
 * What a capture is taken from: the photo as taken ([originalPhoto]) and as corrected ([photo],
 * null until processed), with the camera that looked at the scene ([fov], position, direction, up).
 */
class CaptureSource(
    @JvmField val originalPhoto: String?,
    @JvmField val photo: String?,
    @JvmField val fov: Float,
    @JvmField val cameraPosition: Vector3,
    @JvmField val cameraDirection: Vector3,
    @JvmField val cameraUp: Vector3,
)
