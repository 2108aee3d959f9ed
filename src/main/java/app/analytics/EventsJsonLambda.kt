/*
 * Turns the given analytic events into one JSON object with a source field and a lines array
 * holding one object per event, in list order, built anew on each call.
 */
package app.analytics

import app.project2.AnalyticEvent
import com.talrerel.osmose.core.model.application.Model
import com.talrerel.osmose.core.model.enums.application.Strings
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

internal class EventsJsonLambda(private val events: List<AnalyticEvent>) : () -> JsonElement {
  override fun invoke(): JsonElement = buildJsonObject {
    // The source is the application id text cached by the model, followed by "_app".
    put("source", Model.instance().cachedText(Strings.APPLICATION_ID) + "_app")
    putJsonArray("lines") {
      events.forEach {
        add(
            buildJsonObject {
              put("catalog_id", it.catalogId.toString())
              // Every line carries the fixed service "view", whatever the event's action.
              put("service", "view")
              put("action", it.action)
              put("product_ref", it.furnitureReference)
              put("client_ref", it.furnitureClientReference)
              // The timestamp is in seconds, as it is stored when the event is created.
              put("timestamp", it.timestamp)
            })
      }
    }
  }
}
