/*
 * Enumerates the configurator's buttons, each pairing a ButtonType with a label string, an icon
 * drawable and the UserAction it fires, plus optional tint colour overrides. Several constants
 * share one UserAction and differ only in label or icon, so an opened and a closed menu button, or
 * two camera switches, report the same action. Each constant is a single instance, so its mutable
 * label, icon and activation fields are shared by every holder of that constant. Activation starts
 * false for all constants and changes only through setIsActivated or the property itself.
 */
package app.configurator

import androidx.annotation.DrawableRes
import app.configurator.ButtonType.BASIC
import app.configurator.ButtonType.ICON
import app.configurator.ButtonType.ICON_EMPHASIS
import app.configurator.ButtonType.ICON_FOR_TINT
import app.configurator.ButtonType.ROUND_BIG_ICON
import app.events2.UserAction
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.seguin.R.drawable
import com.talrerel.osmose.android.seguin.R.string

/**
 * The three tint overrides default to -1 when an entry names no colour, and buttonText likewise,
 * though every entry passes a label. buttonText and buttonIcon are var, so reassigning them
 * changes the constant for every user of it, not for one button view. defaultState is true for
 * every constant, as none overrides it. Declaration order below sets ordinal() and values() order,
 * so inserting or moving an entry shifts both.
 */
internal enum class ConfiguratorButton(
    internal val type: ButtonType,
    internal var buttonText: Int = -1,
    @DrawableRes internal var buttonIcon: Int,
    internal val buttonInput: UserAction,
    internal val drawableTintOverride: Int = -1,
    internal val drawableTintOverrideWithBackgroundBar: Int = -1,
    internal val backgroundTintOverride: Int = -1,
    internal val defaultState: Boolean = true,
    var isActivated: Boolean = false
) {

    /**
     * ADD_FURNITURE passes only the positional fields, so all three tint overrides stay at -1.
     */
    ADD_FURNITURE(ICON, string.gamepad_add, drawable.ic_add, UserAction.ADD_FURNITURE),

    BOOKMARKS(
        ICON,
        string.gamepad_bookmark,
        drawable.ic_bookmarks_toggle,
        UserAction.BOOKMARKS,
        drawableTintOverride = R.color.visualization_icons_tint_darker_no_pressed
    ),

    /**
     * CAMERA_MODES and CAMERA_MODES_OPENED fire the same action and share their label; only the
     * icon differs.
     */
    CAMERA_MODES(ICON, string.see_at_home, drawable.ic_switch_cam, UserAction.CAMERA_MODES),

    CAMERA_MODES_OPENED(ICON, string.see_at_home, drawable.ic_arrow_left, UserAction.CAMERA_MODES),

    CAPTURE_EDIT(ICON, string.edit, drawable.ic_edit, UserAction.EDIT_CAPTURE),

    CART(ICON_EMPHASIS, string.gamepad_cart, drawable.ic_cart, UserAction.CART),

    CONFIGURE_ACCESSORIES(
        ICON,
        string.gamepad_options,
        drawable.ic_config_accessories,
        UserAction.CONFIGURE_ACCESSORIES
    ),

    CONFIGURE_SHADES(ICON, string.gamepad_shades, drawable.ic_config_shades, UserAction.CONFIGURE_SHADES),

    DATASHEET(
        ICON,
        string.gamepad_product_sheet,
        drawable.ic_datasheet,
        UserAction.DATASHEET
    ),

    DIRECT_SEND(ICON_EMPHASIS, string.gamepad_send, drawable.ic_send, UserAction.DIRECT_SEND),

    DRAWING_CLEAR(ICON, string.delete, drawable.ic_delete, UserAction.DRAWING_CLEAR),

    DRAWING_VALIDATE(ICON, android.R.string.ok, drawable.ic_save, UserAction.DRAWING_VALIDATE),

    DRAWING_REDO(ICON, string.redo, drawable.ic_redo, UserAction.DRAWING_REDO),

    DRAWING_UNDO(ICON, android.R.string.cancel, drawable.ic_undo, UserAction.DRAWING_UNDO),

    DUPLICATE(ICON, string.duplicate, drawable.ic_duplicate, UserAction.DUPLICATE_FURNITURE),

    ERASER_CORRECTION_APPLY(ICON, string.erase, drawable.ic_eraser, UserAction.ERASER_FIX_APPLY),

    ERASER_CORRECTION_CANCEL(ICON, android.R.string.cancel, drawable.ic_delete, UserAction.ERASER_FIX_CANCEL),

    ERASER_CORRECTION_RESET(ICON, string.reset, drawable.ic_reset, UserAction.ERASER_FIX_RESET),

    ERASER_CORRECTION_VALIDATE(ICON, string.save, drawable.ic_save, UserAction.ERASER_FIX_VALIDATE),

    LINE_EDITOR_CLEAR(ICON, string.delete, drawable.ic_delete, UserAction.LINE_EDITOR_CLEAR),

    LINE_EDITOR_VALIDATE_RESULT(
        ICON,
        android.R.string.ok,
        drawable.ic_save,
        UserAction.LINE_EDITOR_VALIDATE_RESULT
    ),

    /**
     * MENU_CONFIGURATOR and its _OPENED twin share one action; the opened one switches the label
     * to string.close and the icon from the top arrow to the bottom arrow. MENU_END_ACTIONS
     * follows the same pairing, while MENU_GENERAL_OPENED switches to string.close and a close
     * icon.
     */
    MENU_CONFIGURATOR(
        ICON,
        string.gamepad_options,
        drawable.ic_arrow_top_light,
        UserAction.MENU_CONFIGURATOR
    ),

    MENU_CONFIGURATOR_OPENED(
        ICON,
        string.close,
        drawable.ic_arrow_bottom_light,
        UserAction.MENU_CONFIGURATOR
    ),

    MENU_END_ACTIONS(
        ICON,
        string.gamepad_finish,
        drawable.ic_arrow_top_light,
        UserAction.MENU_END_ACTIONS
    ),

    MENU_END_ACTIONS_OPENED(
        ICON,
        string.close,
        drawable.ic_arrow_bottom_light,
        UserAction.MENU_END_ACTIONS
    ),

    MENU_GENERAL(
        ICON,
        string.gamepad_more,
        drawable.ic_tools,
        UserAction.MENU_GENERAL
    ),

    MENU_GENERAL_OPENED(
        ICON,
        string.close,
        drawable.ic_close,
        UserAction.MENU_GENERAL
    ),

    /**
     * MULTI_SELECTION and PRICE_TOGGLE both use ICON_FOR_TINT with the same drawable and
     * background overrides, differing only in label, icon and action.
     */
    MULTI_SELECTION(
        ICON_FOR_TINT,
        string.multiselection,
        drawable.ic_multiselection_toggle,
        UserAction.PROJECT_TOP_MULTISELECTION,
        drawableTintOverride = R.color.icons_tint_darker_nothing,
        backgroundTintOverride = R.color.buttons_themable_visualization_background_no_activation
    ),

    NEXT_PRODUCT(ICON, string.next, drawable.ic_arrow_right, UserAction.NEXT_PRODUCT),

    POIC(
        ICON,
        string.gamepad_options,
        drawable.ic_config_accessories,
        UserAction.POIC,
        drawableTintOverride = R.color.visualization_icons_tint_darker_no_pressed
    ),

    POII(
        ICON,
        string.gamepad_dimensions,
        drawable.ic_dimensions,
        UserAction.POII,
        drawableTintOverride = R.color.visualization_icons_tint_darker_no_pressed
    ),

    PREVIOUS_PRODUCT(ICON, string.previous, drawable.ic_arrow_left, UserAction.PREVIOUS_PRODUCT),

    PRICE_TOGGLE(
        ICON_FOR_TINT,
        string.price,
        drawable.ic_price_toggle,
        UserAction.PRICE_TOGGLE,
        drawableTintOverride = R.color.icons_tint_darker_nothing,
        backgroundTintOverride = R.color.buttons_themable_visualization_background_no_activation
    ),

    PROJECT_CREATE_CAPTURE(
        ICON,
        string.save,
        drawable.ic_action_pause,
        UserAction.PROJECT_CREATE,
        drawableTintOverride = R.color.visualization_icons_tint_emphasis,
        backgroundTintOverride = R.color.buttons_themable_neutral_background
    ),

    PROJECT_SAVE(ICON, string.save, drawable.ic_action_save, UserAction.PROJECT_SAVE),

    RECAP(ICON, string.project, drawable.ic_datasheet, UserAction.RECAP),

    /**
     * REMOVE_FURNITURE is the only entry that sets drawableTintOverrideWithBackgroundBar, and it
     * uses the same colour resource there and for backgroundTintOverride.
     */
    REMOVE_FURNITURE(
        ICON_FOR_TINT,
        string.delete,
        drawable.ic_delete,
        UserAction.REMOVE_FURNITURE,
        drawableTintOverride = R.color.icons_tint_cancel,
        drawableTintOverrideWithBackgroundBar = R.color.buttons_background_cancel,
        backgroundTintOverride = R.color.buttons_background_cancel
    ),

    REPLACE_FURNITURE(
        ICON_EMPHASIS,
        string.replace,
        drawable.ic_action_replace,
        UserAction.REPLACE_FURNITURE
    ),

    /**
     * RESET and RESET_AR carry identical values, including the action, so only the constant itself
     * tells them apart.
     */
    RESET(ICON, string.recenter, drawable.ic_reset, UserAction.RESET),

    RESET_AR(ICON, string.recenter, drawable.ic_reset, UserAction.RESET),

    SCREENSHOTATOR_TOOLS(
        ICON,
        string.tools_internal,
        drawable.ic_edit,
        UserAction.SCREENSHOTATOR_TOOLS_OPENING
    ),

    /**
     * SETTINGS is the only BASIC entry and passes 0 instead of a drawable resource for its icon.
     */
    SETTINGS(
        BASIC,
        string.parameters,
        0,
        UserAction.SETTINGS
    ),

    /**
     * PHOTO and PHOTO_SHARE both fire UserAction.PHOTO; their label and icon differ.
     */
    PHOTO(ICON, string.screen_shot, drawable.ic_photo, UserAction.PHOTO),

    PHOTO_SHARE(ICON, string.gamepad_share, drawable.ic_share, UserAction.PHOTO),

    /**
     * SWITCH_360 and SWITCH_AR both fire UserAction.SWITCH_3D; only SWITCH_AR adds a drawable tint
     * override.
     */
    SWITCH_360(
        ICON,
        string.gamepad_switch_3d,
        drawable.ic_switch_360,
        UserAction.SWITCH_3D
    ),

    SWITCH_AR(
        ICON,
        string.gamepad_switch_ar,
        drawable.ic_switch_cam,
        UserAction.SWITCH_3D,
        drawableTintOverride = R.color.visualization_icons_tint_switch_ar
    ),

    THEMES(ICON, string.gamepad_themes, drawable.ic_config_shades, UserAction.THEMES),

    VIDEOS(ICON, string.videos, drawable.ic_video_3d, UserAction.VIDEOS),

    VERTICALITY_VALIDATE(
        ICON,
        android.R.string.ok,
        drawable.ic_save,
        UserAction.VERTICALITY_VALIDATE
    ),

    WEB(ICON, string.website, drawable.ic_website_product, UserAction.WEB),

    WHITEPAGE_OPEN_CAMERA(
        ICON,
        string.see_at_home,
        drawable.ic_whitepage,
        UserAction.WHITEPAGE_OPEN_CAMERA
    ),

    /**
     * WHITEPAGE_TAKE_PHOTO is the only ROUND_BIG_ICON entry, with a background tint override.
     */
    WHITEPAGE_TAKE_PHOTO(
        ROUND_BIG_ICON,
        string.help_3d_take_photo_whitepage_title,
        drawable.ic_photo,
        UserAction.WHITEPAGE_TAKE_PHOTO,
        backgroundTintOverride = R.color.buttons_background_opaque
    ),

    WHITEPAGE_CANCEL(
        ICON,
        android.R.string.cancel,
        drawable.ic_action_close,
        UserAction.WHITEPAGE_CANCEL,
        drawableTintOverride = R.color.button_cancel_stronger_top_color,
        backgroundTintOverride = R.color.buttons_background_cancel_stronger
    );

    /**
     * Writes this constant's shared isActivated field, so every caller holding the constant sees
     * the new value.
     */
    fun setIsActivated(activated: Boolean) {
        this.isActivated = activated
    }
}
