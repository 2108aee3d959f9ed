package app.model.listing

/**
 * Where a category listing is opened from. Only HOME_SHORTCUT may open a springboard (when
 * use_springboard_for_home_shortcuts is set); every other source lists the direct children.
 */
enum class ListingMode {
    CLASSIC,
    HOME_MENU,
    HOME_SHORTCUT,
    EXTERNAL,
}
