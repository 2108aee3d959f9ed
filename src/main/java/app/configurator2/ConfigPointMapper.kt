/*
 * Copies a serialized config point into a ScriptConfiguration, casting each label and child entry
 * to String; a non-String entry throws ClassCastException.
 */
package app.configurator2

import app.picking.SerializedObject

object ConfigPointMapper {
  fun convertConfigPoint(configPoint: SerializedObject): ScriptConfiguration = ScriptConfiguration(
    configPoint.rootId,
    configPoint.mode,
    configPoint.parentId,
    configPoint.label.map { it as String },
    configPoint.children.map { it as String },
    configPoint.enabled,
  )
}
