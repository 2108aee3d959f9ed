package event

import java.util.concurrent.CopyOnWriteArraySet

/**
 * An event of the in-app configuration, given to every registered listener when posted; [type]
 * tells what happened (3: the changes made to the target were announced).
 */
class ConfigurationEvent(@JvmField val type: Int) {
    fun post() {
        listeners.forEach { it(this) }
    }

    companion object {
        @JvmField
        val listeners: MutableSet<(ConfigurationEvent) -> Unit> = CopyOnWriteArraySet()
    }
}
