/*
 * Requires the pipeline subject to be an ld.d_2. It gets a value from client.h.a(Unit, call.d()),
 * stores that value in the call's c, and passes the call on through pipelineContext.c.
 */
package app.network.plugins

internal class ReceiveResponseCoroutine(
    private val client: HttpClient
) : suspend (le.g, Any) -> Unit {

    override suspend operator fun invoke(
        pipelineContext: le.g,
        call: Any,
    ) {
        // Any other subject fails with an IllegalStateException that names the object and its
        // class.
        if (call !is ld.d_2) {
            val objectType = call::class
            error("Error: HttpClientCall expected, but found $call($objectType).")
        }

        val response = client.h.a(Unit, call.d())

        call.c = response

        pipelineContext.c(call)
    }
}
