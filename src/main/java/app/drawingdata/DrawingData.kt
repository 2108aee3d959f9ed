package app.drawingdata

/**
 * The state of the drawing being edited, as the drawing gives it.
 */
class DrawingData(@JvmField val value: Any?)
