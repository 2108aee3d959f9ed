package app.configurator

import android.content.Context
import android.content.res.Resources
import app.dorraren.ControllerOperation
import app.events2.UserAction
import com.talrerel.osmose.android.seguin.R
import com.talrerel.osmose.android.util.views.layouts.TalrerelButtonLayout
import com.talrerel.osmose.core.model.enums.enums_3d.Mode3d

/*
 * Which buttons the configurator's menu shows on each side in each 3D mode, from the app's
 * settings and the catalogue's (the visibility rules of this package); each button runs its user
 * action on the configurator's controller.
 */

/** Runs a button's user action on the configurator's controller. */
private val dispatchAction: (UserAction) -> Unit = { ControllerOperation.getInstance().onAction(it) }

/**
 * The buttons of the left side in [mode]: the configuration buttons, when the side menus are
 * used ([sideMenu]; else they go to the bottom), then the previous product's arrow.
 */
internal fun ConfiguratorMenu.leftItems(layout: TalrerelButtonLayout, mode: Mode3d, sideMenu: Boolean): List<ConfiguratorMenu.MenuItem> {
    // The top bar's buttons are built with the first side, for topItems.
    build(layout.context, top(layout.resources, mode), dispatchAction)
    val buttons = if (sideMenu && showsScene(mode)) ArrayList(configurationButtons(layout.resources)) else ArrayList()
    if (showsScene(mode) && ConfiguratorNavigationVisibility()(layout.resources)) buttons.add(ConfiguratorButton.PREVIOUS_PRODUCT)
    return build(layout.context, buttons, dispatchAction)
}

/**
 * The buttons of the right side in [mode]: adding, replacing, duplicating, removing furnitures,
 * then the next product's arrow.
 */
internal fun ConfiguratorMenu.rightItems(layout: TalrerelButtonLayout, mode: Mode3d, sideMenu: Boolean): List<ConfiguratorMenu.MenuItem> {
    val buttons = if (showsScene(mode)) ArrayList(sceneButtons(layout.resources)) else ArrayList()
    if (showsScene(mode) && NavigationVisibility()(layout.resources)) buttons.add(ConfiguratorButton.NEXT_PRODUCT)
    return build(layout.context, buttons, dispatchAction)
}

/**
 * The buttons of the bottom in [mode]: the mode's own buttons (camera, photo, editors' tools),
 * then, in the 3D modes, the configuration buttons without side menus and the project's end
 * actions (save, cart, send).
 */
internal fun ConfiguratorMenu.bottomItems(layout: TalrerelButtonLayout, mode: Mode3d, sideMenu: Boolean): List<ConfiguratorMenu.MenuItem> {
    val resources = layout.resources
    val buttons = ArrayList(modeButtons(layout.context, mode))
    if (showsScene(mode)) {
        if (!sideMenu) buttons.addAll(configurationButtons(resources))
        buttons.add(ConfiguratorButton.PROJECT_SAVE)
        if (CartInMenuFlag(false, false)(resources)) buttons.add(ConfiguratorButton.CART)
        if (DirectSendVisibility(false)(resources)) buttons.add(ConfiguratorButton.DIRECT_SEND)
    }
    return build(layout.context, buttons, dispatchAction)
}

private fun ConfiguratorMenu.top(resources: Resources, mode: Mode3d): List<ConfiguratorButton> {
    if (!showsScene(mode)) return emptyList()
    val buttons = ArrayList<ConfiguratorButton>()
    if (PriceToggleVisibility()(resources)) buttons.add(ConfiguratorButton.PRICE_TOGGLE)
    if (RecapButtonVisibility(false)(resources)) buttons.add(ConfiguratorButton.RECAP)
    if (ConfiguratorBookmarksEnabledFlag(resources)) buttons.add(ConfiguratorButton.BOOKMARKS)
    buttons.add(ConfiguratorButton.SETTINGS)
    if (com.talrerel.osmose.core.model.configuration.ModelConfiguration.isScreenshotGenerator) buttons.add(ConfiguratorButton.SCREENSHOTATOR_TOOLS)
    return buttons
}

private fun ConfiguratorMenu.configurationButtons(resources: Resources): List<ConfiguratorButton> {
    val buttons = arrayListOf(ConfiguratorButton.CONFIGURE_SHADES, ConfiguratorButton.CONFIGURE_ACCESSORIES)
    if (ThemeButtonVisibility()(resources)) buttons.add(ConfiguratorButton.THEMES)
    if (PoicVisibleFlag(resources)) buttons.add(ConfiguratorButton.POIC)
    if (MainDimensionsVisibility(true)(resources)) buttons.add(ConfiguratorButton.POII)
    if (DatasheetVisibility()(resources)) buttons.add(ConfiguratorButton.DATASHEET)
    if (cachedFlag(resources, R.bool.configurator_button_videos)) buttons.add(ConfiguratorButton.VIDEOS)
    return buttons
}

private fun ConfiguratorMenu.sceneButtons(resources: Resources): List<ConfiguratorButton> {
    val buttons = arrayListOf(ConfiguratorButton.ADD_FURNITURE)
    if (cachedFlag(resources, R.bool.configurator_button_furniture_replace)) buttons.add(ConfiguratorButton.REPLACE_FURNITURE)
    if (cachedFlag(resources, R.bool.configurator_button_furniture_duplicate)) buttons.add(ConfiguratorButton.DUPLICATE)
    buttons.add(ConfiguratorButton.REMOVE_FURNITURE)
    if (MultiSelectionVisibility()(resources)) buttons.add(ConfiguratorButton.MULTI_SELECTION)
    return buttons
}

/** The buttons proper to [mode]. */
private fun ConfiguratorMenu.modeButtons(context: Context, mode: Mode3d): List<ConfiguratorButton> {
    val resources = context.resources
    val photo = listOfNotNull(
        ConfiguratorButton.PHOTO.takeIf { PhotoButtonVisibility()(resources) },
        ConfiguratorButton.PHOTO_SHARE.takeIf { PhotoShareVisibility(context, false)(resources) },
    )
    return when (mode) {
        Mode3d.VIEWER -> listOfNotNull(
            ConfiguratorButton.SWITCH_AR.takeIf { app.prefs.AppSettingsStore.availableModes(context).contains(Mode3d.AR) },
            ConfiguratorButton.RESET,
        ) + photo
        Mode3d.AR -> listOf(ConfiguratorButton.SWITCH_360, ConfiguratorButton.RESET_AR) + photo
        Mode3d.FREEZE, Mode3d.FREEZE_PRECOMPUTED, Mode3d.FREEZE_WHITE_PAGE ->
            listOf(ConfiguratorButton.SWITCH_360, ConfiguratorButton.CAPTURE_EDIT) + photo
        Mode3d.ERASER -> listOf(
            ConfiguratorButton.ERASER_CORRECTION_CANCEL,
            ConfiguratorButton.ERASER_CORRECTION_RESET,
            ConfiguratorButton.ERASER_CORRECTION_APPLY,
            ConfiguratorButton.ERASER_CORRECTION_VALIDATE,
        )
        Mode3d.MASK_EDITOR -> listOf(
            ConfiguratorButton.DRAWING_UNDO,
            ConfiguratorButton.DRAWING_REDO,
            ConfiguratorButton.DRAWING_CLEAR,
            ConfiguratorButton.DRAWING_VALIDATE,
        )
        Mode3d.LINE_EDITOR -> listOf(ConfiguratorButton.LINE_EDITOR_CLEAR, ConfiguratorButton.LINE_EDITOR_VALIDATE_RESULT)
        Mode3d.VERTICALITY -> listOf(ConfiguratorButton.VERTICALITY_VALIDATE)
        Mode3d.WHITEPAGE_CAMERA -> listOf(ConfiguratorButton.WHITEPAGE_CANCEL, ConfiguratorButton.WHITEPAGE_TAKE_PHOTO)
        Mode3d.WHITEPAGE_EDITOR -> listOf(ConfiguratorButton.WHITEPAGE_OPEN_CAMERA, ConfiguratorButton.CAPTURE_EDIT)
        Mode3d.SERVER_DEFAULT, Mode3d.USE_COMPANY_VALUE -> emptyList()
    }
}

/** Whether [mode] shows the furnitures to configure (not a camera or an editor). */
private fun ConfiguratorMenu.showsScene(mode: Mode3d): Boolean = when (mode) {
    Mode3d.VIEWER, Mode3d.AR, Mode3d.FREEZE, Mode3d.FREEZE_PRECOMPUTED, Mode3d.FREEZE_WHITE_PAGE -> true
    else -> false
}
