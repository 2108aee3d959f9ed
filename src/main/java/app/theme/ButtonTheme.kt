package app.theme

/**
 * The colour themes of the app's buttons (background, text and icon tints), NO_OVERRIDE keeping
 * the button's own.
 */
enum class ButtonTheme {
    NO_OVERRIDE,
    DEFAULT_STYLE,
    AMBER,
    CANCEL,
    CANCEL_STRONGER,
    DARKER,
    DIMMED,
    OPAQUE,
    OPAQUE_INVERSE,
    SPLASHSCREEN_CANCEL,
    SPLASHSCREEN_THEMABLE_NEUTRAL,
    THEMABLE_DEFAULT,
    THEMABLE_NEUTRAL,
    THEMABLE_NEUTRAL_OUTLINE,
    THEMABLE_OPAQUE,
    THEMABLE_VISUALIZATION,
    VALIDATE,
    WHITE_TRANSLUSCENT,
}
