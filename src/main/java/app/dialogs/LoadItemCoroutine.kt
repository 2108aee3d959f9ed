package app.dialogs

import app.callbacks.ResultHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The catalog loads on the caller's dispatcher, and only the continuation that receives the result
 * runs on the main thread.
 */
private suspend fun loadItem(repository: ResultHandler, key: String, output: TextInputHolder, dialog: InputTextDialogFragment) {
    val result = repository.loadCatalog(key)
    withContext(
        Dispatchers.Main,
        SubmitInputContinuation(
            output = output,
            result = result,
            repository = repository,
            dialog = dialog,
            key = key
        )
    )
}
