/*
 * Wraps a JSON body in a function that returns the same element on every call.
 */
package app.quote

import kotlinx.serialization.json.JsonElement

internal class ResponseBodyThunk(
    private val body: JsonElement,
) : () -> JsonElement {
    override fun invoke(): JsonElement = body
}
