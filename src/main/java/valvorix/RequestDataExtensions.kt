package valvorix

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineCapability
import io.ktor.client.request.HttpRequestData
import io.ktor.util.AttributeKey
import kotlinx.coroutines.Job

/** Where the client's plugins put the engine capabilities that a request asks for. */
private val ENGINE_CAPABILITIES_KEY = AttributeKey<Map<HttpClientEngineCapability<*>, Any>>("EngineCapabilities")

/** The engine capabilities that the request asks for. */
val HttpRequestData.capabilities: Set<HttpClientEngineCapability<*>>
    get() = attributes.getOrNull(ENGINE_CAPABILITIES_KEY)?.keys ?: emptySet()

/** The job that the request's execution belongs to. */
val HttpRequestData.executionJob: Job
    get() = executionContext

private val RESPONSE_BODY_KEY = AttributeKey<Any>("CustomResponse")

/** Where a response body that is not a byte channel is kept on the request. */
val HttpClientCall.Companion.responseBodyKey: AttributeKey<Any>
    get() = RESPONSE_BODY_KEY

/** The options of the client's engine. */
val HttpClient.options: HttpClientEngineConfig
    get() = engineConfig
