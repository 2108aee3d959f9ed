/*
 * Four states declared in alphabetical order, so ordinal 0 is ERROR and 3 is START.
 */
package app.dialogs;

public enum ProcessState {
    ERROR,
    PROCESSING,
    RESULTS,
    START
}
