package app.analytics

import android.util.Log
import app.configsync.ServiceCalls
import app.configsync.ServiceEndpoint
import app.project2.AnalyticEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The sender of the furniture view events to the ANALYTICS service, and the scope its sends run
 * in (off the main thread; one failed send does not cancel the others).
 */
object CatalogItem2 {
    val jobQueue: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Posts the events as one batch (numbered [iteration] when a backlog is sent in several) and
     * tells whether the service accepted it. A failure is not thrown: the caller keeps the events
     * to send them later.
     */
    suspend fun send(events: List<AnalyticEvent>, iteration: Int = 0): Boolean {
        val sent = ServiceCalls.sendPostRequest(ServiceEndpoint.ANALYTICS, EventsJsonLambda(events), PassThroughLambda)
        if (!sent) {
            Log.w("Analytics", "Analytics batch $iteration of ${events.size} events not sent")
        }
        return sent
    }
}
