/*
 * The coroutine body run by EngineUtils.execute. If the engine's job is not active, it throws
 * ClientClosedException straight away. Otherwise it returns whatever the engine's own execute
 * gives for the request data.
 */
package valvorix

import kotlinx.coroutines.CoroutineScope
import io.ktor.client.request.HttpRequestData

class EngineExecuteSuspend(
    engine: HttpClientEngine,
    requestData: HttpRequestData
) : suspend (CoroutineScope) -> Any? {
    val engine: HttpClientEngine
    val requestData: HttpRequestData

    @OptIn(io.ktor.util.InternalAPI::class)
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (EngineUtils.isCancelled(this.engine)) {
            throw ClientClosedException(null)
        }
        return this.engine.execute(this.requestData)
    }

    init {
        this.engine = engine
        this.requestData = requestData
    }
}
