/*
 * Builds a JSON tree for one project, starting from toJson, which wraps the single project object
 * in a "projects" array next to the export version. projectJson writes the project's id, name,
 * date and environment, then hands each configuration to configurationJson. configurationJson
 * writes that configuration's fields and its accessory and shade links, using transformationJson,
 * suffixOf and formatDate as shared helpers. The serializer keeps no mutable state, so each toJson
 * call builds a fresh tree and the calls need no particular order.
 */
package app.projects

import com.talrerel.osmose.core.model.interfaces.parts.PartInstance
import com.talrerel.osmose.core.model.objects.runtime.Configuration
import com.talrerel.osmose.core.model.objects.runtime.Project
import geometry.ConfigurationTransformation
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes [project] as a project file, in the JSON format that ProjectImporter and the repositories
 * of json.provider read (project_export_version 1): the project with its environment and, for each
 * configuration of [configurations] (every configuration of the project when null), its furniture,
 * transformation, themes, parametric dimensions, accessories and shades.
 */
class ProjectSerializer(
    private val project: Project,
    private val configurations: Collection<Configuration>?,
) {
    /**
     * "projects" is an array that here always holds exactly one project object.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("project_export_version", EXPORT_VERSION)
        .put("projects", JSONArray().put(projectJson()))

    private fun projectJson(): JSONObject {
        val environment = project.environment()
        val jsonEnvironment = JSONObject().put("environment_type", environment.type().serverValue())
        // server_capture and room are only written when the environment has them, so a reader must
        // treat both keys as optional.
        environment.serverCaptures().capture()?.let { jsonEnvironment.put("server_capture", it.id()) }
        environment.room().configuration()?.let { jsonEnvironment.put("room", JSONObject().put("id", it.id)) }
        val jsonConfigurations = JSONArray()
        (configurations ?: project.allConfigurations()).forEach { jsonConfigurations.put(configurationJson(it)) }
        // putOpt leaves the "date" key out entirely when lastUpdateDate is null, rather than
        // writing a JSON null.
        return JSONObject()
            .put("id", project.id())
            .put("name", project.name())
            .putOpt("date", project.lastUpdateDate?.let(::formatDate))
            .put("environment", jsonEnvironment)
            .put("configurations", jsonConfigurations)
    }

    private fun configurationJson(configuration: Configuration): JSONObject {
        val json = JSONObject()
            .put("id", configuration.id)
            .put("furniture_id", configuration.furniture().id())
            .putOpt("date", configuration.creationDate?.let(::formatDate))
            .put("furniture_transformations", transformationJson(configuration.transformations()))
            .putOpt("dressing_theme_id", configuration.themeInstance().theme()?.id())
            .putOpt("assembly_theme_id", configuration.assemblyThemeInstance().theme()?.id())
        // Without parametric information, the three param_ keys are absent rather than zero.
        configuration.parametricInformation()?.let { dimensions ->
            json.put("param_width", dimensions.width())
                .put("param_height", dimensions.height())
                .put("param_depth", dimensions.depth())
        }
        val accessories = JSONArray()
        for ((instance, accessory) in configuration.accessories()) {
            val location = instance.location()
            // Only the first target of the location is written, so any later targets are not kept
            // in the file.
            val target = location.targets.firstOrNull()
            accessories.put(
                JSONObject()
                    .putOpt("relationship_id", instance.id())
                    .put("accessory_id", accessory.id())
                    .put("parent_id", location.parentId)
                    .putOpt("location_id", instance.compatibility()?.targetId)
                    .putOpt("location_internal_id", target?.targetForCompatibility())
                    .putOpt("location_internal_id_suffix", target?.let(::suffixOf))
                    .put("level", location.level)
                    // An accessory stands where its location puts it: no transformation of its own.
                    .put("accessory_transformation", transformationJson(null)),
            )
        }
        json.put("accessories", accessories)
        val shades = JSONArray()
        for ((instance, shade) in configuration.shades()) {
            val parentId = instance.location().parentId
            // The opaque and rotated flags come from the state of the parent instance (parentId),
            // not from the shade instance itself.
            val state = configuration.instanceState(parentId)
            shades.put(
                JSONObject()
                    .putOpt("relationship_id", instance.id())
                    .put("shade_id", shade.id())
                    .putOpt("zone_id", instance.compatibility()?.targetId)
                    .put("parent_id", parentId)
                    .put("opaque", state.isOpaque)
                    .put("rotated", state.isRotated),
            )
        }
        json.put("shades", shades)
        return json
    }

    /** Position x, y, z and rotation x, y, z, w; none gives the identity. */
    private fun transformationJson(transformation: ConfigurationTransformation?): JSONObject {
        val position = JSONArray()
        val rotation = JSONArray()
        if (transformation == null) {
            listOf(0.0, 0.0, 0.0).forEach { position.put(it) }
            // The identity rotation is the quaternion (0, 0, 0, 1), with w last, in the same order
            // as the else branch.
            listOf(0.0, 0.0, 0.0, 1.0).forEach { rotation.put(it) }
        } else {
            with(transformation.translation) { listOf(x, y, z).forEach { position.put(it.toDouble()) } }
            with(transformation.rotation) { listOf(x, y, z, w).forEach { rotation.put(it.toDouble()) } }
        }
        return JSONObject().put("position", position).put("rotation", rotation)
    }

    /** The number of a numbered target ("_2" of "shelf_2"), or null for a plain one. */
    private fun suffixOf(target: PartInstance.PartTarget): String? {
        val plain = target.targetForCompatibility()
        val full = target.targetFor3D()
        // The substring skips plain.length plus one separator character: plain "shelf" and full
        // "shelf_2" give substring(6), which is "2". Equal lengths give null.
        return if (full.length > plain.length) full.substring(plain.length + 1) else null
    }

    private fun formatDate(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date)

    companion object {
        /** The version of the project files written here, the one ProjectImporter reads. */
        const val EXPORT_VERSION = 1

        /** The project file of [serializer], as text. */
        @JvmStatic
        fun serialize(serializer: ProjectSerializer): String = serializer.toJson().toString(2)
    }
}
