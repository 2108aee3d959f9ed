package app.configsync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Cancels and clears the jobs under [key], then launches [action] for that key. */
internal class JobRegistrar(
    private val owner: KeyedJobQueue,
    private val key: Any,
    private val action: (CoroutineScope) -> Job,
) : JobMapAction {
    override fun invoke(jobs: MutableMap<Any, MutableList<Job>>) {
        // A new key gets an empty list, which stays in the map.
        val list = jobs.getOrPut(key) { mutableListOf() }
        list.filter { !it.isCancelled }.forEach { it.cancel() }
        list.clear()
        // Launches only after the key's earlier jobs are cancelled and cleared.
        owner.launchKeyed(key, action)
    }
}
