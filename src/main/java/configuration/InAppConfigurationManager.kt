package configuration

import com.talrerel.osmose.core.model.objects.runtime.configuration.ConfigurableTarget
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The in-app configuration of the part chooser: its mode, the target it runs on, the target to
 * come back to, and whether changes were made that are not announced yet.
 */
class InAppConfigurationManager {
    var mode: ConfigurationMode = ConfigurationMode.NONE
    var currentTarget: ConfigurationTarget? = null
    var restoredTarget: ConfigurationTarget? = null
    var hasPendingChanges: Boolean = false

    /** The configurable target whose details show, or null. */
    var detailedTarget: ConfigurableTarget? = null

    /** Told of each request once it ran. */
    val listeners: MutableSet<(Runnable) -> Unit> = CopyOnWriteArraySet()

    /** Runs [request] and tells the listeners. */
    fun post(request: Runnable) {
        request.run()
        listeners.forEach { it(request) }
    }
}
