package app.navigation;

/**
 * What the navigation button of a toolbar does: open the drawer, or go back.
 */
public enum NavigationAction {
    BACK,
    DRAWER
}
