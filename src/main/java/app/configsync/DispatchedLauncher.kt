/*
 * Acts as a function from scope to job: each call launches the same block anew in the given scope,
 * always on the stored dispatcher.
 */
package app.configsync

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [block] on the given scope, on [dispatcher].
 */
internal class DispatchedLauncher(
    private val dispatcher: CoroutineDispatcher,
    private val block: suspend CoroutineScope.() -> Unit
) : (CoroutineScope) -> Job {
    override fun invoke(scope: CoroutineScope): Job = scope.launch(dispatcher, block = block)
}
