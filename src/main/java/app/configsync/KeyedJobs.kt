package app.configsync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Starts the job that [starter] launches on the queue's scope and keeps it under [key] until it
 * completes. The queue's lock must be held, as it is inside a [JobMapAction].
 */
@Suppress("UNCHECKED_CAST")
internal fun KeyedJobQueue.launchKeyed(key: Any, starter: Any) {
    KeyedJobQueue.startJob(this, key, starter as (CoroutineScope) -> Job)
}

/**
 * Runs [block] on the jobs kept by key, holding the queue's lock.
 */
@Suppress("UNCHECKED_CAST")
internal fun KeyedJobQueue.safeJobs(block: MutableMap<Any?, MutableList<Job>>.() -> Unit) {
    runLocked { jobs: Any? -> block(jobs as MutableMap<Any?, MutableList<Job>>) }
}
