/*
 * Intercepts a pipeline step by running pipelineContext.b() and, if that throws, calls d() on the
 * context's a as an ld.d_2. It then looks up the handler list stored under
 * HttpResponseReceiveFailed in the client's j, walks that list, and rethrows the original
 * throwable unchanged.
 */
package app.network.plugins

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import app.continuation.l2_2

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
class ExecuteWithCleanupCoroutine(
    private val client: HttpClient
) : suspend (le.g, Any) -> Unit {
    override suspend operator fun invoke(
        pipelineContext: le.g,
        subject: Any,
    ) {
        // Every throwable, including cancellation, is caught here, and the catch block always ends
        // by rethrowing cause, so the failure still reaches the caller.
        try {
            pipelineContext.b()
        } catch (cause: Throwable) {
            val clientJob = client.j
            val key = io.ktor.client.utils.HttpResponseReceiveFailed
            (pipelineContext.a as ld.d_2).d()

            // walks the registered handlers for the key before rethrowing
            val handlers: LockFreeLinkedListNode? = (clientJob.b as je.c_2).a(key) as l2_2?
            if (handlers != null) {
                // The list is circular. Iteration starts after the head node and stops when it
                // gets back to the head, so an empty list ends at once.
                var node = handlers.next as LockFreeLinkedListNode
                while (node != handlers) {
                    node = node.nextNode
                }
            }
            throw cause
        }
    }
}
