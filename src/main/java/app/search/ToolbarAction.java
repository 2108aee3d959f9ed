/*
 * Keys for the two toolbar buttons, back and search.
 */
package app.search;

public enum ToolbarAction {
    BACK,
    SEARCH
}
