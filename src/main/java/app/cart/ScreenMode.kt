package app.cart

/**
 * The kind of a cart row: a configuration, a project with several items, or the spacing before
 * and after a project's rows.
 */
enum class ScreenMode {
    CONFIG,
    PROJECT,
    HEADER,
    FOOTER
}
