/*
 * Declares an empty internal class with no members or constructor parameters.
 */
package app.ui.screens

internal class SyntheticConstructorMarker
