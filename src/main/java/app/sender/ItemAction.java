/*
 * Enum with a single constant, REMOVE, for an item action.
 */
package app.sender;

public enum ItemAction {
    REMOVE
}
