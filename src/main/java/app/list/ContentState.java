/*
 * The two display states of the adapter; it starts at EMPTY.
 */
package app.list;

public enum ContentState {
    EMPTY,
    DATA
}
