package ar

import motion.SensorGroup

/** The sensors that an AR session listens to: the [group] registered last, if any. */
class ArSensors {
    var group: SensorGroup? = null

    /** Unregisters every listener of the group. */
    fun unregisterAll() {
        group?.unregisterAll()
    }
}
