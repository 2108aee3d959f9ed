package app.dorraren

import app.controller.BaseController
import java.util.Timer
import java.util.TimerTask

/**
 * The configurator's timers: a [Timer] made when the configurator screen starts, and the tasks
 * scheduled on it by key; the screen cancels them all, then the timer, when it resets.
 */
class TimerRegistry : BaseController() {
    @JvmField
    val timers = Timers()

    class Timers {
        /** The timer, while the configurator screen is started (a cancelled one can't be reused). */
        @JvmField
        var b: Timer? = null

        /** The tasks scheduled on the timer, by key. */
        @JvmField
        val c: HashMap<Any, TimerTask> = HashMap()
    }
}
