/*
 * Helpers for running one request on an engine: a capability check, an execute that runs the
 * engine call under its own job, and an activity test used by EngineExecuteSuspend.
 */
package valvorix

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import io.ktor.client.request.HttpRequestData

object EngineUtils {
    fun checkCapabilities(client: HttpClientEngine, requestData: HttpRequestData) {
        for (capability in requestData.capabilities) {
            if (!client.supportedCapabilities.contains(capability)) {
                throw IllegalArgumentException("Engine doesn't support $capability")
            }
        }
    }

    @OptIn(InternalCoroutinesApi::class)
    suspend fun execute(client: HttpClientEngine, requestData: HttpRequestData): Any? {
        // The call job is a child of the request's execution job, so cancelling the execution job
        // also cancels the call.
        val callJob = Job(requestData.executionJob)
        val callContext = client.coroutineContext + callJob + OutgoingRequestLogger.callCoroutineName
        // Cancel the call job when the calling coroutine gets cancelled
        coroutineContext[Job]?.let { parentJob ->
            val cancelHandle = parentJob.invokeOnCompletion(onCancelling = true, handler = JobCancelHandler(callJob))
            // When the call job ends, the handler on the parent job is disposed, so it does not
            // outlive the call.
            callJob.invokeOnCompletion(JobDisposeHandler(cancelHandle))
        }
        return client.async(callContext + CallContextElement(callContext), block = EngineExecuteSuspend(client, requestData)).await()
    }

    fun isCancelled(client: HttpClientEngine): Boolean {
        // A context with no Job counts as cancelled, the same as an inactive job.
        return !(client.coroutineContext[Job]?.isActive ?: false)
    }
}
