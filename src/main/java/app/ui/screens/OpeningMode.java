/*
 * Two ways a screen can open. NavigationModeSwitchMap maps DRAWER to 1 and NORMAL to 2.
 */
package app.ui.screens;

public enum OpeningMode {
    DRAWER,
    NORMAL
}
