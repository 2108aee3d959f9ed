/*
 * Builds, on first use, a table from each configurator button's ordinal to its help text code, and
 * hands that one table to every caller. Buttons left out of the map keep code 0.
 */
package app.ui

import app.configurator.ConfiguratorButton

/**
 * The help text code of each configurator button, indexed by its ordinal (see
 * HelpStepBuilder.buildSteps); 0 for a button that has no help text.
 */
internal object ButtonTextMap {
    /**
     * Renames the private getter so that it does not clash with the public getSwitchMap below on
     * the JVM.
     */
    @get:JvmName("lazySwitchMap")
    private val switchMap: IntArray by lazy {
        // One slot per button, so every ordinal is a valid index, and every slot starts at 0.
        val codes = IntArray(ConfiguratorButton.values().size)
        // Codes are written by ordinal rather than by enum order, so reordering ConfiguratorButton
        // keeps each button's code. For example, CART gets 5 wherever it sits.
        mapOf(
            ConfiguratorButton.ADD_FURNITURE to 2,
            ConfiguratorButton.BOOKMARKS to 3,
            ConfiguratorButton.CAMERA_MODES to 4,
            ConfiguratorButton.CART to 5,
            ConfiguratorButton.CONFIGURE_ACCESSORIES to 6,
            ConfiguratorButton.MENU_CONFIGURATOR to 7,
            ConfiguratorButton.CONFIGURE_SHADES to 8,
            ConfiguratorButton.THEMES to 9,
            ConfiguratorButton.DATASHEET to 10,
            ConfiguratorButton.DRAWING_CLEAR to 11,
            ConfiguratorButton.DRAWING_REDO to 12,
            ConfiguratorButton.DRAWING_UNDO to 13,
            ConfiguratorButton.DRAWING_VALIDATE to 14,
            ConfiguratorButton.ERASER_CORRECTION_APPLY to 15,
            ConfiguratorButton.ERASER_CORRECTION_CANCEL to 16,
            ConfiguratorButton.ERASER_CORRECTION_RESET to 17,
            ConfiguratorButton.ERASER_CORRECTION_VALIDATE to 18,
            ConfiguratorButton.LINE_EDITOR_CLEAR to 19,
            ConfiguratorButton.LINE_EDITOR_VALIDATE_RESULT to 20,
            ConfiguratorButton.DIRECT_SEND to 21,
            ConfiguratorButton.MULTI_SELECTION to 22,
            ConfiguratorButton.NEXT_PRODUCT to 23,
            ConfiguratorButton.POII to 24,
            ConfiguratorButton.PREVIOUS_PRODUCT to 25,
            ConfiguratorButton.PRICE_TOGGLE to 26,
            ConfiguratorButton.PROJECT_CREATE_CAPTURE to 27,
            ConfiguratorButton.PROJECT_SAVE to 28,
            ConfiguratorButton.CAPTURE_EDIT to 29,
            ConfiguratorButton.RECAP to 30,
            ConfiguratorButton.REMOVE_FURNITURE to 31,
            ConfiguratorButton.REPLACE_FURNITURE to 32,
            ConfiguratorButton.POIC to 33,
            ConfiguratorButton.RESET to 33,
            ConfiguratorButton.RESET_AR to 34,
            ConfiguratorButton.PHOTO to 35,
            ConfiguratorButton.SCREENSHOTATOR_TOOLS to 36,
            ConfiguratorButton.SWITCH_360 to 37,
            ConfiguratorButton.SWITCH_AR to 38,
            ConfiguratorButton.VERTICALITY_VALIDATE to 39,
            ConfiguratorButton.VIDEOS to 40,
            ConfiguratorButton.WEB to 41,
            ConfiguratorButton.WHITEPAGE_CANCEL to 42,
            ConfiguratorButton.WHITEPAGE_OPEN_CAMERA to 43,
            ConfiguratorButton.WHITEPAGE_TAKE_PHOTO to 44,
        ).forEach { (button, code) -> codes[button.ordinal] = code }
        // The same array instance is returned on every call, so a caller that writes into it
        // changes the codes for all callers.
        codes
    }

    /**
     * Lets Java callers use ButtonTextMap.getSwitchMap() without going through INSTANCE.
     */
    @JvmStatic
    fun getSwitchMap(): IntArray = switchMap
}
