/*
 * NONE means uninflated, CREATED means inflated but hidden, and DISPLAYED means shown.
 */
package app.popup;

public enum PopupState {
    NONE,
    CREATED,
    DISPLAYED
}
