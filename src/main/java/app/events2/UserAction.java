package app.events2;

/**
 * Declaration order fixes ordinal() and values() order, so inserting a constant mid-list shifts
 * every later ordinal.
 */
public enum UserAction {
  ADD_FURNITURE,
  /**
   * User clicked on an add to cart button.
   */
  ADD_TO_CART,
  BANNER_COLLAPSE,
  BOOKMARKS,
  CART,
  /**
   * User opened the camera modes popup
   */
  CAMERA_MODES,
  /**
   * User clicks on the configure accessories button on the configurator banner
   */
  CONFIGURE_ACCESSORIES,
  /**
   * User clicks on the configure shades button on the configurator banner
   */
  CONFIGURE_SHADES,
  /**
   * User requested the datasheet of the currently displayed configurable
   */
  DATASHEET,
  /**
   * User clicked on a direct send button
   */
  DIRECT_SEND,
  DIRECT_SEND_BUTTON_MAIN,
  DIRECT_SEND_BUTTON_SECONDARY,
  DRAWING_BEGIN,
  DRAWING_CLEAR,
  /**
   * User validated the newly drawn scene
   */
  DRAWING_VALIDATE,
  DRAWING_REDO,
  DRAWING_UNDO,
  DUPLICATE_FURNITURE,
  /**
   * User and non-user empty clicks are separate constants so handlers can tell the two sources
   * apart.
   */
  EMPTY_CLICK_BY_USER,
  EMPTY_CLICK_NOT_BY_USER,
  /**
   * User started a capture edit
   */
  EDIT_CAPTURE,
  ERASER_FIX_BEGIN,
  ERASER_FIX_APPLY,
  ERASER_FIX_CANCEL,
  ERASER_FIX_RESET,
  ERASER_FIX_VALIDATE,
  LINE_EDITOR_BEGIN,
  LINE_EDITOR_CLEAR,
  LINE_EDITOR_VALIDATE_RESULT,
  MENU_CONFIGURATOR,
  MENU_END_ACTIONS,
  MENU_GENERAL,
  /**
   * User switched to the next product/furniture.
   */
  NEXT_PRODUCT,
  /**
   * User took capture
   */
  PHOTO,
  PREVIOUS_PRODUCT,
  /**
   * User toggled the price field
   */
  PRICE_TOGGLE,
  /**
   * User saved project from capture creation
   */
  PROJECT_CREATE,
  /**
   * User saved project from capture edition
   */
  PROJECT_EDIT,
  /**
   * User asked for the project's PDF (the recap's chosen output)
   */
  PROJECT_PDF,
  /**
   * User asked for the project's PDF in the default output
   */
  PROJECT_PDF_BAC,
  /**
   * User wants to save a project
   */
  PROJECT_SAVE,
  /**
   * User wants to save a project and go back to the project list
   */
  PROJECT_SAVE_AND_CLOSE,
  /**
   * User wanted to save the project but wasn't granted the right to !
   */
  PROJECT_SAVING_DENIED,
  PROJECT_TOP_LABEL,
  PROJECT_TOP_MULTISELECTION,
  PROJECT_TOP_PRICE,
  POIC,
  POII,
  RATING_ACTION_ACCEPT,
  RATING_ACTION_DECLINE,
  RATING_ACTION_LATER,
  RATING_TEST_ACCEPT,
  RATING_TEST_DECLINE,
  RATING_TEST_LATER,
  RATING_UNHAPPY_ACCEPT,
  RATING_UNHAPPY_DECLINE,
  RATING_UNHAPPY_LATER,
  /**
   * User clicked recap button
   */
  RECAP,
  REMOVE_FURNITURE,
  REPLACE_FURNITURE,
  RESET,

  /**
   * The constants from here to the STORE_FEEDBACK group all share the SCREENSHOTATOR prefix.
   */
  SETTINGS,
  SCREENSHOTATOR_TOOLS_OPENING,
  SCREENSHOTATOR_CLEAR_OUTPUT,
  SCREENSHOTATOR_DOWNLOAD_OUTPUT,
  SCREENSHOTATOR_SHARE_OUTPUT,
  SCREENSHOTATOR_EXPORT_ACCESSORIES_ALL,
  SCREENSHOTATOR_EXPORT_ACCESSORIES_CURRENT,
  SCREENSHOTATOR_EXPORT_JSON_CURRENT,
  SCREENSHOTATOR_EXPORT_MODELS_ALL,
  SCREENSHOTATOR_EXPORT_MODELS_CURRENT,
  SCREENSHOTATOR_EXPORT_MODELS_1_LEVEL_ALL,
  SCREENSHOTATOR_EXPORT_MODELS_1_LEVEL_CURRENT,
  SCREENSHOTATOR_EXPORT_MODELS_POSSIBILITIES_ALL,
  SCREENSHOTATOR_EXPORT_MODELS_POSSIBILITIES_CURRENT,
  SCREENSHOTATOR_REPORT_DIMENSION_CHECKER_ALL,
  SCREENSHOTATOR_REPORT_NO_CONFIGURATION_ALL,
  SCREENSHOTATOR_REPORT_POSSIBILITIES_ALL,
  SCREENSHOTATOR_REPORT_POSSIBILITIES_ALL_DETAILED,
  SCREENSHOTATOR_REPORT_POSSIBILITIES_CURRENT,
  SCREENSHOTATOR_REPORT_POSSIBILITIES_CURRENT_DETAILED,
  SCREENSHOTATOR_SCREENSHOTS_ACCESSORIES_ALL,
  SCREENSHOTATOR_SCREENSHOTS_ACCESSORIES_CURRENT,
  SCREENSHOTATOR_SCREENSHOTS_ACCESSORIES_LEVEL_1_ALL,
  SCREENSHOTATOR_SCREENSHOTS_ACCESSORIES_LEVEL_1_CURRENT,
  SCREENSHOTATOR_SCREENSHOTS_FURNITURES_ALL,
  SCREENSHOTATOR_SCREENSHOTS_FURNITURE_CURRENT,
  SCREENSHOTATOR_SCREENSHOTS_POSSIBILITIES_ALL,
  SCREENSHOTATOR_SCREENSHOTS_POSSIBILITIES_CURRENT,
  SCREENSHOTATOR_SCREENSHOTS_THEMES_ALL,
  SCREENSHOTATOR_SCREENSHOTS_THEMES_CURRENT,

  STORE_FEEDBACK_DECLINE,
  STORE_FEEDBACK_FINISH,
  /**
   * User switched to themes menu
   */
  THEMES,
  /**
   * The list is not strictly alphabetical, since THEMES precedes SWITCH_3D, so never rely on
   * sorted order.
   */
  SWITCH_3D,
  VERTICALITY_BEGIN,
  VERTICALITY_VALIDATE,
  VIDEOS,
  /**
   * User clicked the warnings button.
   */
  WARNINGS,
  WEB,
  WHITEPAGE_BEGIN,
  WHITEPAGE_CANCEL,
  /**
   * User opened the camera.
   */
  WHITEPAGE_OPEN_CAMERA,
  /**
   * PROCESSING_STOPPED sits among the WHITEPAGE constants, so its ordinal falls between theirs.
   */
  PROCESSING_STOPPED,
  /**
   * User took a capture.
   */
  WHITEPAGE_TAKE_PHOTO,
  /**
   * The trailing comma after the last constant is legal Java and adds no extra constant.
   */
  WHITEPAGE_VALIDATE,
}
