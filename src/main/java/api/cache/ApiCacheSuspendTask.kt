/*
 * Suspend task that ignores its scope and only awaits EventRepository.fetchEventCoroutine().
 */
package api.cache

import app.analytics.EventRepository

internal class ApiCacheSuspendTask : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        EventRepository.fetchEventCoroutine()
    }
}
