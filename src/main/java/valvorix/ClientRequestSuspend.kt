/*
 * Sends one request through the client pipeline. It copies the pipeline's builder and sets the
 * body from the subject. It then raises HttpRequestIsReadyForSending, builds and logs the request
 * data, checks the engine's capabilities and runs the request through EngineUtils.execute. The
 * response is wrapped in an HttpClientCall whose job completion is watched by ClientCloseHandler.
 * That call replaces the subject for the later pipeline stages.
 */
package valvorix

import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import app.network.plugins.ClientConfig
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.job
import io.ktor.client.call.HttpClientCall
import io.ktor.util.pipeline.PipelineContext
import io.ktor.client.request.DefaultHttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpResponseData
import io.ktor.client.statement.DefaultHttpResponse

// Builds the request data, runs it on the engine and proceeds with the resulting call.
class ClientRequestSuspend(client: ClientConfig, engine: HttpClientEngine) :
    suspend (PipelineContext<Any, HttpRequestBuilder>, Any?) -> Unit {
    val client: ClientConfig
    val engine: HttpClientEngine

    @OptIn(ExperimentalStdlibApi::class, io.ktor.util.InternalAPI::class)
    override suspend fun invoke(pipeline: PipelineContext<Any, HttpRequestBuilder>, subject: Any?) {
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.takeFromWithExecutionContext(pipeline.context as HttpRequestBuilder)
        // A null subject becomes NullBody with body type Any. OutgoingContent is sent as is, with
        // no body type. Any other object is kept as the body, with body type Any.
        if (subject == null) {
            requestBuilder.body = NullBody
            val bodyType = typeOf<Any>()
            requestBuilder.bodyType = io.ktor.util.reflect.typeInfoImpl(bodyType.javaType, Any::class, bodyType)
        } else if (subject is OutgoingContent) {
            requestBuilder.body = subject
            requestBuilder.bodyType = null
        } else {
            requestBuilder.body = subject
            val bodyType = typeOf<Any>()
            requestBuilder.bodyType = io.ktor.util.reflect.typeInfoImpl(bodyType.javaType, Any::class, bodyType)
        }

        this.client.monitor.raise(io.ktor.client.utils.HttpRequestIsReadyForSending, requestBuilder)
        val requestData = requestBuilder.build()
        requestData.attributes.put(OutgoingRequestLogger.optionsKey, this.client.options)
        OutgoingRequestLogger.log(requestData)
        // Throws IllegalArgumentException before the engine runs if the engine lacks any
        // capability the request asks for.
        EngineUtils.checkCapabilities(this.engine, requestData)

        val responseData = EngineUtils.execute(this.engine, requestData) as HttpResponseData
        val call = HttpClientCall(this.client, requestData, responseData)
        val responseBody = responseData.body
        // A body that is not a channel is stored in the request attributes under responseBodyKey.
        // A channel body stays only on the response data.
        if (responseBody !is ByteReadChannel) {
            call.request.attributes.put(HttpClientCall.responseBodyKey, responseBody)
        }
        val response = call.response
        this.client.monitor.raise(io.ktor.client.utils.HttpResponseReceived, response)
        response.coroutineContext.job.invokeOnCompletion(ClientCloseHandler(this.client, response))
        pipeline.proceedWith(call)
    }

    init {
        this.client = client
        this.engine = engine
    }
}
