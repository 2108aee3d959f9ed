package visualization

import app.debug.report.ErrorReporter
import app.debug.report.StateLogger
import com.talrerel.osmose.android.activities.fragments.visualization.ToolRecapItem

/**
 * Runs the tasks of the recap's item panel ([fragment]): a task that fails is reported through the
 * panel's activity instead of ending the screen.
 */
class ItemTaskRunner(private val fragment: ToolRecapItem) : (() -> Unit) -> Unit {
    override fun invoke(task: () -> Unit) {
        try {
            task()
        } catch (e: RuntimeException) {
            val reporter = fragment.activity as? ErrorReporter ?: throw e
            reporter.report(StateLogger.wrapSilentError(e).state)
        }
    }
}
