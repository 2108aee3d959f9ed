/*
 * isContentDisplayed defaults to true; only the four AR states built with false leave content
 * undisplayed.
 */
package app.configurator.actions

internal enum class ControllerState constructor(val isContentDisplayed: Boolean = true) {
    IDLE,
    AR_TRACKING_NEEDS_CLICK(false),
    AR_TRACKING_WITH_FURNITURE,
    AR_NEEDS_FURNIURE(false),
    AR_INITIALIZING(false),
    AR_SEARCHING(false),
    WHITE_PAGE_EDITION_STEP1,
    WHITE_PAGE_EDITION_STEP2,
    WHITE_PAGE_CAMERA
}
