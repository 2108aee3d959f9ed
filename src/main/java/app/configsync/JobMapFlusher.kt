package app.configsync

import kotlinx.coroutines.Job

/** Cancels every active job in the map; the lists are merged into a new one. */
internal object JobMapFlusher : JobMapAction {
    override fun invoke(jobs: MutableMap<Any, MutableList<Job>>) {
        // reduce throws on an empty collection.
        if (jobs.values.isNotEmpty()) {
            // A new list collects every job; entries stay in the map.
            jobs.values.fold(mutableListOf<Job>()) {
                    acc,
                    elements,
                    ->
                acc.addAll(elements)
                acc
            }.filter { !it.isCancelled }.forEach { it.cancel() }
        }
    }
}
