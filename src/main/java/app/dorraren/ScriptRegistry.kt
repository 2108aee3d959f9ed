package app.dorraren

import app.configurator.furniture.ConfigurationService
import com.talrerel.osmose.core.model.objects.runtime.Configuration

/**
 * The script runner of the screenshotator tools ([service]), as the screenshot actions follow a
 * run: whether a script runs, its name, the session of its screenshots and its events.
 */
class ScriptRegistry(@JvmField val service: ConfigurationService) {

    /** The events of the running script (a screenshot arrived ...). */
    @JvmField
    val events = ScriptEvents()

    private var current: ScriptSession? = null

    /** Whether a script is set and running. */
    fun isRunning(): Boolean = service.currentScript() != null && service.isBusy()

    /** The name of the running script, for the logs (empty when none). */
    fun currentScriptName(): String = service.scriptLabel()

    /**
     * The screenshots of the running script: one a configuration of its furniture selection; null
     * when no script runs or it selected nothing. The same session is kept while the selection is.
     */
    val session: ScriptSession?
        get() {
            if (!isRunning()) {
                current = null
                return null
            }
            val items: List<Configuration> = service.furnitureSelection().toList()
            if (items.isEmpty()) return null
            return current?.takeIf { it.cursor.items == items } ?: ScriptSession(items).also { current = it }
        }
}

/** The screenshots of a script run, and the one being taken. */
class ScriptSession(items: List<Configuration>) {
    @JvmField
    val cursor = ScriptCursor(items)
}

/** The configurations of a script run to screenshot, and the [index] of the current one. */
class ScriptCursor(@JvmField val items: List<Configuration>) {
    @JvmField
    var index = 0

    /** The configuration at [index], or null when the index is past the items. */
    fun currentItem(): Configuration? = items.getOrNull(index)
}

/** The events of a running script: each one of a [ScriptType] runs its task. */
class ScriptEvents {
    /** The type of the event dispatched last, or null before the first one. */
    @JvmField
    var lastType: ScriptType? = null

    /** Dispatches the event [type]: its [task] runs now. */
    fun dispatch(type: ScriptType, task: Runnable) {
        lastType = type
        task.run()
    }
}

/**
 * Resumes the running script of [registry] after a screenshot arrived: the configuration that the
 * session's cursor moved to is loaded and screenshot in its turn; once the cursor went back to the
 * first one, every configuration was screenshot and the run ends.
 */
class ScriptResumeTask(private val registry: ScriptRegistry) : Runnable {
    override fun run() {
        val service = registry.service
        val controller = service.owner ?: return
        val session = registry.session ?: return
        val next = session.cursor.currentItem()
        if (session.cursor.index == 0 || next == null) {
            ConfigurationService.finishOperation(service, controller)
            return
        }
        val type = service.currentScript()?.task?.screenshot ?: return
        controller.setConfigurations(listOf(next))
        controller.screenshotController.takeScreenshot(type, null, null, null)
    }
}

/** The kinds of a script's events, as the configurator's actions name them. */
typealias ScriptType = app.configurator.furniture.ScriptType
