package app.configurator

/**
 * Look of a configurator menu button: a plain text button, an icon (plain, emphasised or tinted
 * through its overrides) or a big round icon.
 */
internal enum class ButtonType {
    BASIC,
    ICON,
    ICON_EMPHASIS,
    ICON_FOR_TINT,
    ROUND_BIG_ICON
}
