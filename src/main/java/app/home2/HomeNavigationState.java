/*
 * Which home panel is open: none, the primary, or the secondary.
 */
package app.home2;

public enum HomeNavigationState {
    DEFAULT_STATE,
    DISPLAY_PRIMARY,
    DISPLAY_SECONDARY
}
