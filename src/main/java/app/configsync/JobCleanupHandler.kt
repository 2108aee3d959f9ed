/*
 * Completion handler that removes a finished job from the owner's job list for its key, inside
 * safeJobs.
 */
package app.configsync

import kotlinx.coroutines.Job

internal class JobCleanupHandler(
    private val owner: KeyedJobQueue,
    private val key: Any?,
    private val job: Job,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        owner.safeJobs {
            get(key)?.remove(job)
        }
    }
}
