/*
 * Sends JSON GET and POST requests to a ServiceEndpoint with ktor and passes every outcome to a
 * response handler as success, body and error. handleResponse parses the reply. A non-success
 * status becomes a ServiceException built from the status code and description. Other exceptions
 * reach the handler with an empty object body, while cancellation is rethrown. Handlers can call
 * toServiceException to turn a failure into a thrown ServiceException.
 */
package app.configsync

import app.bootstrap.AppController
import app.network.HttpClientHolder
import app.service.ServiceException
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.coroutines.cancellation.CancellationException

internal object ServiceCalls {
    // Always throws: the message comes from the body's "error" field, else from the cause, else a default text.
    @JvmStatic
    fun toServiceException(cause: Throwable?, errorBody: JsonElement): Nothing {
        // A null cause, or a cause that is not a ServiceException, gets the code 400.
        val code = (cause as? ServiceException)?.code ?: 400
        // errorBody must be a JSON object, because jsonObject throws for any other element.
        val message = errorBody.jsonObject["error"]?.jsonPrimitive?.contentOrNull?.takeIf(String::isNotBlank)
            ?: cause?.message?.takeIf(String::isNotBlank)
            ?: "Unknwon error during service call"
        throw if (cause == null) ServiceException(code, message) else ServiceException(message, code, cause)
    }

    suspend fun sendGetRequest(
        path: ServiceEndpoint,
        getEndpoint: GetPathProvider,
        responseHandler: MiniConfigMapper,
    ): String {
        // For example, an endpoint url "base" and the path "abc" give "base/get/abc".
        val url = path.url + "/" + getEndpoint()
        AppController.instance?.resetInstance()

        // Records that the handler has run, so an exception it throws, such as one from
        // MiniConfigMapper, is not passed back to it a second time.
        var handled = false
        return try {
            val response = HttpClientHolder.client.get(url) {
                contentType(ContentType.Application.Json)
                headers { path.configure(this) }
            }
            handleResponse(response) { success, body, error ->
                handled = true
                responseHandler(success, body, error)
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Cancellation and anything thrown once the handler has run reach the caller; any other
            // Exception is passed to the handler with an empty object body.
            if (handled) throw error
            responseHandler(false, JsonObject(LinkedHashMap()), error)
        }
    }

    suspend fun <T> sendPostRequest(
        endpoint: ServiceEndpoint,
        body: () -> JsonElement,
        responseHandler: (success: Boolean, body: JsonElement, error: Throwable?) -> T,
    ): T {
        // The body is serialized before the try block, so an exception from body() reaches the
        // caller directly.
        val body = body().toString()

        AppController.instance?.resetInstance()

        return try {
            val response = HttpClientHolder.client.post(endpoint.url) {
                contentType(ContentType.Application.Json)
                headers { endpoint.configure(this) }
                setBody(body)
            }
            handleResponse(response, responseHandler)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // This also catches exceptions thrown by the handler inside handleResponse, so the
            // handler can run a second time with success false.
            responseHandler(false, JsonObject(LinkedHashMap()), error)
        }
    }

    suspend fun <T> handleResponse(
        response: HttpResponse,
        function: (success: Boolean, body: JsonElement, error: Throwable?) -> T,
    ): T {
        val success = response.status.isSuccess()

        if (success) {
            // If a success body is not valid JSON, the parse throws, and the callers' catch blocks
            // then pass that error to the handler.
            return function(true, Json.parseToJsonElement(response.body<String>()), null)
        }

        // An unreadable error body is replaced by an empty object.
        val body = try {
            Json.parseToJsonElement(response.body<String>())
        } catch (error: Throwable) {
            JsonObject(LinkedHashMap())
        }
        return function(
            false,
            body,
            ServiceException(response.status.value, response.status.description),
        )
    }
}
