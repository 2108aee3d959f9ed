/*
 * Converts a service reply into a QuoteResponse, and rethrows a failed reply as a service
 * exception built from the throwable and the body. A single shared instance is exposed as PARSER.
 */
package app.quote

import app.configsync.ServiceCalls
import com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote.QuoteResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

internal class QuoteResponseParser : (Boolean, JsonElement, Throwable?) -> QuoteResponse {
    override fun invoke(
        isSuccessful: Boolean,
        body: JsonElement,
        throwable: Throwable?,
    ): QuoteResponse {
        if (!isSuccessful) {
            throw ServiceCalls.toServiceException(throwable, body)
        }

        // The body is turned into text and parsed again before fromJson reads it.
        return QuoteResponse.fromJson(Json.parseToJsonElement(body.toString()))
    }

    companion object {
        @JvmField
        val PARSER: QuoteResponseParser = QuoteResponseParser()
    }
}
