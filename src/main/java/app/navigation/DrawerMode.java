/*
 * Drawer state: open or closed, with or without content.
 */
package app.navigation;

public enum DrawerMode {
    CLOSED_NOCONTENT,
    CLOSED_WITHCONTENT,
    OPENED_NOCONTENT,
    OPENED_WITHCONTENT
}
