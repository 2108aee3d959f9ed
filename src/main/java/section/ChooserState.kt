package section

/** What the part chooser shows. */
enum class ChooserState {
    /** Nothing chosen yet. */
    IDLE,
    ACCESSORY_LIST,
    ACCESSORY_DETAILS,
    SHADE_LIST,
    SHADE_DETAILS,
    THEME_LIST,
}
