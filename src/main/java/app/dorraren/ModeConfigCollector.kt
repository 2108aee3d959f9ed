/*
 * Collects the database's mode config states into a ChooserFlowCollector. Cancellation is rethrown
 * so the coroutine can stop, while any other failure goes to ErrorHandler, which reports it to the
 * view.
 */
package app.dorraren

import app.bootstrap.ConfiguratorView
import app.singletons.DatabaseHolder
import editor.flow.EditorStatesSource
import java.util.concurrent.CancellationException

/**
 * Enable asynchronous collection of mode config status observable.
 */
suspend fun ModeConfigCollector(presenter: ConfiguratorView, controller: ChooserPresenter) {
    val database = DatabaseHolder.getDatabase() as EditorStatesSource
    val states = database.modeConfigStates()
    val onError = ErrorHandler(presenter)
    try {
        states.collect(ChooserFlowCollector(onError, controller))
    } catch (error: Throwable) {
        if (error is CancellationException) {
            throw error
        }
        onError(error)
    }
}
