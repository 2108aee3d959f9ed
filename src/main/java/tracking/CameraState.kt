package tracking

/**
 * How the device (its camera) is held, from its rotation sensors: [azimuth] around the vertical
 * axis, [pitch] up or down and [roll] sideways, in degrees.
 */
data class CameraState(val azimuth: Float, val pitch: Float, val roll: Float) {
    /** Whether the camera looks down to the floor (pitched down more than 30 degrees). */
    fun looksDown(): Boolean = pitch < -30f
}
