package app.configurator2

/**
 * The parts of the activity's toolbar that the configurator shows or hides together (see
 * app.ui.ToolbarUpdate): its title, its navigation button (back or drawer) and its menu items.
 */
enum class ToolbarItem {
    TITLE,
    NAVIGATION,
    MENU
}
