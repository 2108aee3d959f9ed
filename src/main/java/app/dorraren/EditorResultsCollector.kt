/*
 * Collects the database's editor results flow inside a suspending call. Each result goes to an
 * EditorResultsSink wired with a mask-creation error handler, a refresh action, the controller and
 * the view. The call returns only when the flow ends or fails.
 */
package app.dorraren

import app.bootstrap.ConfiguratorView
import app.singletons.DatabaseHolder
import editor.flow.EditorStatesSource
import java.util.concurrent.CancellationException

class EditorResultsCollector(
    private val view: ConfiguratorView,
    private val controller: ControllerOperation,
) {
    suspend fun collect() {
        val editorResults =
            (DatabaseHolder.getDatabase() as EditorStatesSource).editorResultsFlow()
        val errorHandler = MaskCreationErrorHandler(view)
        val refreshAction = ControllerRefreshAction(controller)
        // Failures other than cancellation go to the error handler
        try {
            editorResults.collect(
                EditorResultsSink(
                    errorHandler,
                    refreshAction,
                    controller,
                    view,
                ),
            )
        } catch (error: Throwable) {
            // Rethrown so that cancelling the caller's coroutine stops collection instead of
            // surfacing as a mask-creation error.
            if (error is CancellationException) {
                throw error
            }
            errorHandler.invoke(error)
        }
    }
}
