/*
 * Collects the database's line-result flow into a LineResultCollector, which gets a
 * MaskErrorHandler and a ScreenRefresher.
 */
package app.dorraren

import app.bootstrap.ConfiguratorView
import app.singletons.DatabaseHolder
import editor.flow.EditorStatesSource
import java.util.concurrent.CancellationException

internal class CollectLineResults(
    private val controller: ConfiguratorView,
    private val controllerOp: ControllerOperation,
) {
    suspend fun run() {
        val lineResults = (DatabaseHolder.db() as EditorStatesSource).lineResults()
        val handler = MaskErrorHandler(controller)
        val onError = ScreenRefresher(controllerOp)
        try {
            lineResults.collect(LineResultCollector(handler, onError, controllerOp, controller, 0))
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine ends normally; every other collection
            // failure goes to the MaskErrorHandler.
            if (e is CancellationException) throw e
            handler.invoke(e)
        }
    }
}
