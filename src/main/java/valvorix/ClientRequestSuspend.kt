package valvorix

import ae.NullBody
import ae.OutgoingContent
import io.ktor.utils.io.p0
import app.network.plugins.ClientConfig
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.job
import ld.ClientCall
import le.Pipeline
import td.DefaultCallRequest
import td.RequestBuilder
import td.ResponseData
import ud.DefaultCallResponse

// Builds the request data, runs it on the engine and proceeds with the resulting call.
class ClientRequestSuspend(client: ClientConfig, engine: HttpClientEngine) :
    suspend (Pipeline, Any?) -> Unit {
    val client: ClientConfig
    val engine: HttpClientEngine

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(pipeline: Pipeline, subject: Any?) {
        val requestBuilder = RequestBuilder()
        // Works on a copy of the pipeline's builder, so the body changes below leave the context
        // unchanged.
        requestBuilder.takeFrom(pipeline.context as RequestBuilder)
        // A null subject becomes NullBody typed as Any. OutgoingContent is sent as it is, with no
        // body type. Any other value is sent typed as Any.
        if (subject == null) {
            requestBuilder.body = NullBody
            val bodyType = typeOf<Any>()
            requestBuilder.setBodyType(com.bumptech.glide.d_2.R0(bodyType.javaType, Any::class, bodyType))
        } else if (subject is OutgoingContent) {
            requestBuilder.body = subject
            requestBuilder.setBodyType(null)
        } else {
            requestBuilder.body = subject
            val bodyType = typeOf<Any>()
            requestBuilder.setBodyType(com.bumptech.glide.d_2.R0(bodyType.javaType, Any::class, bodyType))
        }

        // k_2.i is raised before the request is built, and k_2.j after the response exists.
        this.client.receivePipeline.raise(kotlin.jvm.internal.k_2.i)
        val requestData = requestBuilder.build()
        requestData.attributes.put(OutgoingRequestLogger.optionsKey, this.client.options)
        OutgoingRequestLogger.log(requestData)
        // An engine missing a required capability fails here with IllegalArgumentException, before
        // execution.
        EngineUtils.checkCapabilities(this.engine, requestData)

        val responseData = EngineUtils.execute(this.engine, requestData) as ResponseData
        val call = ClientCall(this.client)
        call.request = DefaultCallRequest(call, requestData)
        call.response = DefaultCallResponse(call, responseData)
        val responseBody = responseData.body
        // Bodies that are not p0 are also stored on the request under responseBodyKey.
        if (responseBody !is p0) {
            call.request.attributes.put(ClientCall.responseBodyKey, responseBody)
        }
        val response = call.response
        this.client.receivePipeline.raise(kotlin.jvm.internal.k_2.j)
        // Once the response job finishes, ClientCloseHandler raises k_2.l if it ended with an
        // error.
        response.coroutineContext.job.invokeOnCompletion(ClientCloseHandler(this.client, response))
        pipeline.proceedWith(call)
    }

    init {
        this.client = client
        this.engine = engine
    }
}
