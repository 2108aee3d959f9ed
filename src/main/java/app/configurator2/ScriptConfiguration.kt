package app.configurator2

import app.picking.DisplayMode
import app.picking.SerializedObject
import java.io.Serializable

/**
 * A configuration point: the root configuration instance, how its targets are changed (shade,
 * replace, add, delete, point of information), the parent instance and its 3D anchors with their
 * names. Two points are equal when all of these are, so selecting the point already shown can be
 * recognised.
 */
data class ScriptConfiguration(
    val rootId: Long,
    val type: DisplayMode,
    val parentInstanceId: Long,
    val anchorNames: List<String>,
    val targetNames: List<String>,
    val enabled: Boolean
) : Serializable {
    companion object {
        fun convertConfigPoint(configPoint: SerializedObject): ScriptConfiguration =
            ConfigPointMapper.convertConfigPoint(configPoint)
    }
}

/**
 * The original targets of a part modification, kept as a configuration point.
 */
typealias PartTarget = ScriptConfiguration
