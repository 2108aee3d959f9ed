package app.editor

/**
 * A mask drawn on a user capture, saved as an image at [path], with the user's [description].
 */
class MaskDrawing(@JvmField val path: String, @JvmField val description: String?)
