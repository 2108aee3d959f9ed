package settings

import jsontree.JsonNode
import org.json.JSONObject

/**
 * The root object of a JSON document, such as an exported project file.
 */
class Settings(val json: JSONObject) {

    /** The whole document as a node. */
    val root: JsonNode
        get() = JsonNode(json)

    /** The integer member called key, 0 when it is absent or not a number. */
    fun getInteger(key: String): Int = json.optInt(key, 0)
}
