package app.input;

/**
 * The mouse button of a touch; a finger counts as the left button.
 */
public enum MouseButton {
    LEFT_MOUSE_BUTTON,
    RIGHT_MOUSE_BUTTON,
    MIDDLE_MOUSE_BUTTON
}
