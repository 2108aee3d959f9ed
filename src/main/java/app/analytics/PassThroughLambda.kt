/*
 * Returns the success flag unchanged; the response and any error are ignored.
 */
package app.analytics

internal object PassThroughLambda :
        (Boolean, kotlinx.serialization.json.JsonElement, Throwable?) -> Boolean {
  override fun invoke(success: Boolean, response: kotlinx.serialization.json.JsonElement, error: Throwable?): Boolean = success
}
