/*
 * A choice of two focus modes, SILENT or GIVE_FOCUS.
 */
package app.home2;

public enum FocusMode {
    SILENT,
    GIVE_FOCUS
}
