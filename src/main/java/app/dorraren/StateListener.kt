package app.dorraren

import app.events2.ProgressListener
import java.util.concurrent.CopyOnWriteArraySet

/** The listeners told where the loading of the configurator's chooser items stands. */
class StateListener {
    @JvmField
    val listeners: MutableSet<ProgressListener> = CopyOnWriteArraySet()
}
