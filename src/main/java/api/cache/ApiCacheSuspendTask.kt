package api.cache

import app.analytics.EventRepository

internal class ApiCacheSuspendTask : suspend (wi.j0_2) -> Unit {
    /**
     * The scope argument is unused; only the event fetch runs.
     */
    override suspend fun invoke(scope: wi.j0_2) {
        EventRepository.fetchEventCoroutine()
    }
}
