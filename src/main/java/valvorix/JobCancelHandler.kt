/*
 * Handler that cancels the held job with a CancellationException carrying the cause's message. A
 * null cause does nothing.
 */
package valvorix

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

class JobCancelHandler(job: CompletableJob) : Function1<Throwable?, Unit> {
    val job: Job
    override fun invoke(it: Throwable?) {
        if (it != null) {
            this.job.cancel(CancellationException(it.message))
        }
    }

    init {
        this.job = job
    }
}
