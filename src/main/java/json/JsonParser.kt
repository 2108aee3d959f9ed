package json

import org.json.JSONObject
import settings.Settings

/**
 * Reads JSON text, such as an exported project file, into the settings it holds.
 */
object JsonParser {
    /** Parses [text] as one JSON object; malformed text throws org.json.JSONException. */
    @JvmStatic
    fun parse(text: String): Settings = Settings(JSONObject(text))
}
