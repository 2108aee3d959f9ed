/*
 * Declares an empty internal class with no members, constructor arguments or behavior.
 */
package app.ui.screens

internal class DefaultFacadeOne
