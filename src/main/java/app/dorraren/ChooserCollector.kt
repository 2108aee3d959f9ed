/*
 * Collects the database's editor states into a ChooserFlowCollector. Cancellation is rethrown so
 * the coroutine stops, and any other failure goes to ErrorMessageAction.
 */
package app.dorraren

import app.bootstrap.ConfiguratorView
import app.singletons.DatabaseHolder
import editor.flow.EditorStatesSource
import java.util.concurrent.CancellationException

suspend fun ChooserCollector(presenter: ConfiguratorView, controller: ChooserPresenter) {
    val database = DatabaseHolder.getDatabase() as EditorStatesSource
    val states = database.editorStates()
    val onError = ErrorMessageAction(presenter)
    try {
        states.collect(ChooserFlowCollector(onError, controller))
    } catch (error: Throwable) {
        if (error is CancellationException) {
            throw error
        }
        onError(error)
    }
}
