/*
 * Declares an empty singleton object with no members.
 */
package app.dialogs

object OptionsDialogCompanion
