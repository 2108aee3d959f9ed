package json.provider

import jsontree.JsonNode

/**
 * Finds the parts of an exported project: its environment (the room and its capture) is the
 * project's "environment" member.
 */
class JsonNavigator {
    fun environmentOf(project: JsonNode): JsonNode = project.firstChild("environment")
}
