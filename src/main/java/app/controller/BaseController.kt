package app.controller

import app.dorraren.ControllerOperation
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Base of the configurator's controllers: each one runs its actions against its owner, the main
 * [ControllerOperation] that the configurator screen attaches (the owner itself for the main one).
 * Actions run one at a time, in the order they were given, on the thread that gives them; an action
 * given while another runs waits for it.
 */
open class BaseController : app.engine.EngineState() {
    /**
     * The main controller; null until the configurator screen attaches it. Actions given before
     * that are kept and run once it is set.
     */
    @JvmField
    var owner: ControllerOperation? = null

    /**
     * True while the configurator screen is started (between its onStart and initialize).
     */
    var started: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    private val waiting = ConcurrentLinkedQueue<(ControllerOperation) -> Unit>()

    /**
     * Runs [action] against the owner and gives its result, or null without an owner.
     */
    fun <T> runSuspended(action: (ControllerOperation) -> T): T? {
        val target = owner ?: return null
        var result: T? = null
        target.serialize { result = action(it) }
        return result
    }

    /**
     * Same as [runSuspended], for actions whose result is read.
     */
    fun <T> query(action: (ControllerOperation) -> T): T? = runSuspended(action)

    /**
     * Queues [action] against the owner; kept until an owner is set.
     */
    fun dispatch(action: (ControllerOperation) -> Any?) {
        waiting.add { action(it) }
        flush()
    }

    fun enqueue(action: (ControllerOperation) -> Any?) = dispatch(action)

    fun <T> perform(action: (ControllerOperation) -> T): T? = runSuspended(action)

    fun submit(action: (ControllerOperation) -> Any?) = dispatch(action)

    fun post(action: (ControllerOperation) -> Any?) = dispatch(action)

    /** Same as [dispatch], as the model listeners schedule their actions. */
    fun schedule(action: (ControllerOperation) -> Any?) = dispatch(action)

    /** Runs [action] against the owner now and gives its result (null without an owner). */
    fun <T> execute(action: (ControllerOperation) -> T): T? = owner?.let(action)

    /** Queues [action] against the owner, as [dispatch] does. */
    fun controllerOp(action: (ControllerOperation) -> Any?) = dispatch(action)

    /**
     * Runs the actions kept while no owner was set.
     */
    fun flush() {
        val target = owner ?: return
        while (true) {
            val next = waiting.poll() ?: return
            target.serialize(next)
        }
    }

    open fun onPause2() {}

    open fun onResume2() {}
}
