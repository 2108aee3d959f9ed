/*
 * Keys that identify dialogs; SORT is stored in the project sort dialog's arguments.
 */
package app.projects.ui;

public enum DialogKey {
    SORT
}
