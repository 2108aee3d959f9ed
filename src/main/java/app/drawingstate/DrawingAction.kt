package app.drawingstate

/**
 * What the user can do on the drawing being edited at a given moment (the drawing toolbar enables
 * its clear, undo and redo buttons from these).
 */
enum class DrawingAction {
    CLEAR_ALL,
    UNDO,
    REDO,
    VALIDATE,
}
