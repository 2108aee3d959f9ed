package jsontree

import org.json.JSONArray
import org.json.JSONObject

/**
 * One value of a parsed JSON document (an object, an array or a primitive), with typed lookups of
 * the members of an object. A member holding JSON null reads as absent.
 */
class JsonNode(private val value: Any?) {

    /** The raw value: a JSONObject, a JSONArray, a String, a Number, a Boolean or null. */
    fun getValue(): Any? = value.takeUnless { it == JSONObject.NULL }

    /** The member called name of this object; throws when this is not an object or has none. */
    fun firstChild(name: String): JsonNode {
        val member = member(name) ?: throw IllegalArgumentException("No member \"$name\" in JSON node")
        return JsonNode(member)
    }

    /** The member called name of this object, or null when it is absent. */
    fun getObjectOrNull(name: String): JsonNode? = member(name)?.let { JsonNode(it) }

    fun getStringOrNull(name: String): String? = member(name)?.toString()

    fun getLongOrNull(name: String): Long? = when (val member = member(name)) {
        is Number -> member.toLong()
        is String -> member.toLongOrNull()
        else -> null
    }

    fun getIntOrNull(name: String): Int? = when (val member = member(name)) {
        is Number -> member.toInt()
        is String -> member.toIntOrNull()
        else -> null
    }

    fun getNumberOrNull(name: String): Number? = when (val member = member(name)) {
        is Number -> member
        is String -> member.toBigDecimalOrNull()
        else -> null
    }

    /** This value as a number; throws when it is not one. */
    fun getNumber(): Number = when (value) {
        is Number -> value
        is String -> value.toBigDecimal()
        else -> throw IllegalStateException("JSON node is not a number: $value")
    }

    /** The elements of this array; throws when this is not an array. */
    fun asArray(): List<JsonNode> {
        val array = value as? JSONArray ?: throw IllegalStateException("JSON node is not an array")
        return List(array.length()) { JsonNode(array.opt(it)) }
    }

    private fun member(name: String): Any? {
        val json = value as? JSONObject ?: throw IllegalStateException("JSON node is not an object")
        return json.opt(name).takeUnless { it == null || it == JSONObject.NULL }
    }
}
