/*
 * Submits a JobSubmitSuspend for the captured job id and store to the queue, with v0_2.a as the
 * first argument and a null third argument.
 */
package app.analytics

import app.configsync.KeyedJobQueue
import app.continuation.v0_2

internal class JobSubmitLambda(
    val `$jobId`: Long,
    val `$configurator`: AnalyticsStore
) : (KeyedJobQueue) -> Unit {

    override fun invoke(queue: KeyedJobQueue) {
        queue.submit(v0_2.a, JobSubmitSuspend(`$jobId`, `$configurator`, null))
    }
}
