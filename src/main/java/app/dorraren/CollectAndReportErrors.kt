/*
 * Collects the database's editor-state flow into an ActionEmitter. Any failure of that collection
 * is reported through a ReportErrorAction on the controller.
 */
package app.dorraren

import app.bootstrap.ConfiguratorView
import app.singletons.DatabaseHolder
import editor.flow.EditorStatesSource
import java.util.concurrent.CancellationException

internal class CollectAndReportErrors(
    private val controller: ConfiguratorView,
    private val controllerOp: ControllerOperation,
) {
    suspend fun run() {
        // The cast runs outside the try, so a database that is not an EditorStatesSource throws to
        // the caller unreported.
        val editorStates = (DatabaseHolder.db() as EditorStatesSource).editorStates()
        val reportError = ReportErrorAction(controller)
        try {
            editorStates.collect(
                ActionEmitter(
                    reportError,
                    controllerOp,
                    2,
                ),
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops normally rather than being reported
            // as an error.
            if (e is CancellationException) throw e
            reportError.invoke(e)
        }
    }
}
