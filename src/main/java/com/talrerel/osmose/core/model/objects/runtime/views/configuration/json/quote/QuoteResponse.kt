/*
 * Holds the server's answer to a quote request and converts it to and from JSON with the same
 * keys, so toJson output can be read back by fromJson. The actions list keeps the server's order;
 * the single action to perform is the first one usable on this device with the URLs present,
 * falling back to DISPLAY_MESSAGE.
 */
package com.talrerel.osmose.core.model.objects.runtime.views.configuration.json.quote

import com.talrerel.osmose.core.model.configuration.ModelConfiguration
import app.continuation.JsonBuilderHelper
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.add
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import java.io.Serializable

class QuoteResponse(
    private val actions: List<QuoteResponseAction>,
    val quoteIdentifier: String,
    val displayQuoteId: Boolean = false,
    val urlToOpen: String? = null,
    val iOSAppUrl: String? = null
) : Serializable {

    /**
     * Example: actions [OPEN_APP, OPEN_URL] on Android with urlToOpen set gives OPEN_URL; with no
     * actions or only unusable ones, DISPLAY_MESSAGE is used.
     */
    val action = actions.firstOrNull { action ->
        when (action) {
            QuoteResponseAction.OPEN_APP -> ModelConfiguration.isiOS && iOSAppUrl != null && !iOSAppUrl.isBlank()
            QuoteResponseAction.DISPLAY_MESSAGE -> true
            QuoteResponseAction.OPEN_URL -> urlToOpen != null && !urlToOpen.isBlank()
        }
    } ?: QuoteResponseAction.DISPLAY_MESSAGE

    fun toJson() = buildJsonObject {
        put("quote_id", quoteIdentifier)
        putJsonArray("quote_actions") {
            actions.forEach { action -> add(action.serverValue) }
        }
        put("quote_displays_id", displayQuoteId)
        put("quote_url", urlToOpen)
        put("quote_ios_app_url", iOSAppUrl)
    }

    companion object {
        /**
         * Unknown action strings are dropped, a missing quote_id becomes an empty string, and a
         * missing or non-boolean quote_displays_id becomes false.
         */
        fun fromJson(json: JsonElement) = QuoteResponse(
            urlToOpen = JsonBuilderHelper.stringOrNull("quote_url", json),
            iOSAppUrl = JsonBuilderHelper.stringOrNull("quote_ios_app_url", json),
            actions = json.jsonObject["quote_actions"]?.jsonArray?.map {
                it.jsonPrimitive.content
            }.orEmpty().mapNotNull { QuoteResponseAction.fromServerValue(it) },
            quoteIdentifier = json.jsonObject["quote_id"]?.jsonPrimitive?.contentOrNull ?: "",
            displayQuoteId = json.jsonObject["quote_displays_id"]?.jsonPrimitive?.booleanOrNull ?: false
        )
    }
}
