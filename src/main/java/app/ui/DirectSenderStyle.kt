package app.ui

/**
 * Whether the direct sender (sending a project without going through the recap) is on, as set by
 * R.integer.direct_sender_style_value.
 */
enum class DirectSenderStyle {
    ENABLED,
    DISABLED,
}
