package ar

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.Image
import app.ar.ArStates
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.utils.Disposable
import com.google.ar.core.Session
import modes.CameraMode
import motion.SensorGroup
import motion.SensorListener
import rendering.FrameListener
import rendering.Visualizer
import tracking.CameraState

/**
 * The AR session of the 3D view: the ARCore [session] made for [activity], the [visualizer] that
 * draws over the camera image, the device's [sensors] and the states that the screens follow
 * ([trackingState]). It starts paused; the 3D view resumes and pauses it with the screen.
 */
class ArManager : FrameListener {
    var activity: Activity? = null
    var visualizer: Visualizer? = null
    lateinit var session: Session

    /** The camera frame being drawn, and the last one drawn (guarded by [frameLock]). */
    var currentFrame: Any? = null
    var lastFrame: Any? = null
    val frameLock = Any()

    /** The last camera image read (guarded by [imageLock], taken inside [frameLock]). */
    var lastImage: Image? = null
    val imageLock = Any()

    /** Whether the session is paused (by the screen) or running. */
    var paused: Boolean = true

    /** Whether the camera image is drawn (the 3D view shows the AR mode). */
    var active: Boolean = false
        private set

    /** Whether a camera frame was drawn since the session resumed. */
    var ready: Boolean = false

    /** The objects (planes, anchors) tracked in the room. */
    val trackedObjects: MutableList<Any> = ArrayList()

    val sensors = ArSensors()

    /** The tracking, orientation and distance states of the session. */
    val trackingState: ArStates? = ArStates()

    /** The texture the camera image is streamed to, and the quad drawing it behind the scene. */
    var cameraTexture: Texture? = null
    var cameraBackground: Disposable? = null

    fun setActive(active: Boolean) {
        this.active = active
        refresh()
    }

    /** Tells the screens again whether the camera tracks the room. */
    fun refresh() {
        trackingState?.trackingState()?.set(if (active && !paused && ready) CameraMode.TRACKING else CameraMode.ORBIT)
    }

    override fun onFrame() {
        if (paused || !active) return
        synchronized(frameLock) {
            lastFrame = currentFrame
        }
        if (!ready) {
            ready = true
            refresh()
        }
    }

    /** Keeps how the device is held, from a rotation vector reading. */
    internal fun onRotation(values: FloatArray) {
        val rotation = FloatArray(9)
        SensorManager.getRotationMatrixFromVector(rotation, values)
        val angles = FloatArray(3)
        SensorManager.getOrientation(rotation, angles)
        trackingState?.orientationState()?.set(
            CameraState(
                Math.toDegrees(angles[0].toDouble()).toFloat(),
                Math.toDegrees(angles[1].toDouble()).toFloat(),
                Math.toDegrees(angles[2].toDouble()).toFloat()
            )
        )
    }

    companion object {
        /**
         * The sensors of [manager]'s activity that tell how the device is held: its rotation
         * vector. A device without it gives an empty group.
         */
        @JvmStatic
        fun createSensorGroup(manager: ArManager, sensors: ArSensors): SensorGroup {
            val sensorManager = manager.activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
                ?: return SensorGroup(emptyList())
            val rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
                ?: return SensorGroup(emptyList())
            val listener = SensorListener(sensorManager, listOf(rotation)) { type, values ->
                if (type == Sensor.TYPE_ROTATION_VECTOR) manager.onRotation(values)
            }
            return SensorGroup(listOf(listener))
        }
    }
}
