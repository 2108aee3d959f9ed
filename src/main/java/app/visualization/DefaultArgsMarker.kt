/*
 * Declares an internal class with no members, no constructor parameters and no behavior.
 */
package app.visualization

internal class DefaultArgsMarker
