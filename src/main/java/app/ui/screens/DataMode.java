/*
 * Enum with the single constant DATA, whose ordinal is 0.
 */
package app.ui.screens;

public enum DataMode {
    DATA
}
