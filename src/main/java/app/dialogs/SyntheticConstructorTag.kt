/*
 * Declares an empty marker class that has no members or behavior.
 */
package app.dialogs

internal class SyntheticConstructorTag
