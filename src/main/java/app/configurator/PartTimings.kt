package app.configurator

import android.os.SystemClock
import java.util.EnumMap

/**
 * When each timed step of the current configuration load was reached.
 */
object PartTimings {
    private val marks = EnumMap<ConfigurationMarker, Long>(ConfigurationMarker::class.java)

    /** When each step of the current load was reached. */
    val timings: MutableMap<ConfigurationMarker, Long>
        get() = marks

    /** Records that the load reached [marker] now. */
    fun mark(marker: ConfigurationMarker) = markModel3dPreparation(marker)

    /** Records that the load reached [marker] now (a new start forgets the earlier load's steps). */
    @JvmStatic
    @Synchronized
    fun markModel3dPreparation(marker: ConfigurationMarker) {
        if (marker == ConfigurationMarker.DB_LOAD_START) {
            marks.clear()
        }
        marks[marker] = SystemClock.elapsedRealtime()
    }
}
