/*
 * Runs a submitted text input as a suspending job. loadItem calls the ResultHandler's loadCatalog
 * with the key in the caller's context, then switches to Dispatchers.Main and runs
 * SubmitInputContinuation with the result, output holder, handler, dialog and key.
 * InputSubmitCoroutine exposes loadItem as a function of scope and continuation, started without
 * interception.
 */
package app.dialogs

import app.callbacks.ResultHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loadItem(repository: ResultHandler, key: String, output: TextInputHolder, dialog: InputTextDialogFragment<*>) {
    val result = repository.loadCatalog(key)
    withContext(
        Dispatchers.Main,
        SubmitInputContinuation(
            output,
            result,
            repository,
            dialog,
            key,
            null
        ) as suspend CoroutineScope.() -> Unit
    )
}

/**
 * A submitted input, run by the dialog's job queue: loads the result for the typed text, then
 * completes the dialog with it.
 */
internal class InputSubmitCoroutine(
    private val repository: ResultHandler,
    private val key: String,
    private val output: TextInputHolder,
    private val dialog: InputTextDialogFragment<*>,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Returns COROUTINE_SUSPENDED when loadItem suspends, so the caller must treat that marker as
     * suspension rather than as a result.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { loadItem(repository, key, output, dialog) }.startCoroutineUninterceptedOrReturn(continuation)
}
