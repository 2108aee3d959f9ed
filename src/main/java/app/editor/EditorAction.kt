package app.editor

/**
 * What the mask editor offers on the drawing being edited (its toolbar's clear, undo, redo and
 * validate buttons), as it receives them from the drawing.
 */
enum class EditorAction {
    CLEAR_ALL,
    UNDO,
    REDO,
    VALIDATE,
}
