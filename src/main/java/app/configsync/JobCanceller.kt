package app.configsync

import kotlinx.coroutines.Job

/** Removes the jobs registered under [key] and cancels those still active. */
internal class JobCanceller(
    private val key: Any,
) : JobMapAction {
    override fun invoke(jobs: MutableMap<Any, MutableList<Job>>) {
        // An absent key does nothing; finished jobs are dropped without cancelling.
        jobs.remove(key)
            ?.filter { !it.isCancelled }
            ?.forEach { it.cancel() }
    }
}
