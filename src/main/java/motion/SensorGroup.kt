package motion

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/** The sensor listeners of an AR session, registered and unregistered together. */
class SensorGroup(val listeners: List<SensorListener>) {
    fun unregisterAll() {
        for (listener in listeners) {
            listener.sensorManager.unregisterListener(listener)
        }
    }
}

/**
 * Listens to [sensors] of [sensorManager] and hands each reading to [onValues] (the sensor's type
 * and its values).
 */
class SensorListener(
    val sensorManager: SensorManager,
    val sensors: List<Sensor>,
    private val onValues: (Int, FloatArray) -> Unit
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        onValues(event.sensor.type, event.values)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
