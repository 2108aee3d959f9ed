package app.editor

/**
 * The state of the drawing, as the mask editor receives it.
 */
class EditorData(@JvmField val value: Any?)
