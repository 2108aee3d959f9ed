package json.provider

import app.project.ProjectImporter
import jsontree.JsonNode

/**
 * Reads the projects of an exported project file: the elements of its "projects" array, none when
 * the file has no such array.
 */
class JsonStore {
    fun readProjects(importer: ProjectImporter): List<JsonNode> =
        importer.settings.root.getObjectOrNull("projects")?.asArray() ?: emptyList()
}
