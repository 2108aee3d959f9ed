/*
 * Three navigation actions: going back, searching and seeing all.
 */
package app.catalog.ui;

public enum NavigationAction {
    BACK,
    SEARCH,
    SEE_ALL
}
