/*
 * Collects the status flow from StatusServices, seeded with an empty status, and passes each value
 * to a StatusCollector tied to the controller. Collection lasts until the flow ends, fails or the
 * coroutine is cancelled.
 */
package app.dorraren

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class ControllerCollectCoroutine(
    private val controller: ControllerOperation,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val statusFlow = StatusServices.get().statusFlow(emptyClicStatus())
        try {
            // collect suspends until the flow completes, so invoke returns only then or after a
            // swallowed failure.
            statusFlow.collect(StatusCollector(null, controller, 0))
        } catch (e: Throwable) {
            // Only cancellation is propagated, other failures end the collection silently.
            if (e is CancellationException) {
                throw e
            }
        }
    }
}
