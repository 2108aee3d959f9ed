package app.dorraren

/**
 * The tasks waiting to run on [controller] (queued while another one ran): run one by one, or
 * dropped from the last one, when a dialog is answered.
 */
class TaskStack(private val controller: ControllerOperation) {
    /** Runs the next waiting task; false when none waits. */
    fun processNext(): Boolean {
        val task = controller.pollTask() ?: return false
        task(controller)
        return true
    }

    /** Drops the last waiting task without running it; false when none waits. */
    fun popBack(): Boolean = controller.dropLastTask() != null

    fun popBackStack(): Boolean = popBack()
}
