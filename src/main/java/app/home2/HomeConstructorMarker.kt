/*
 * Declares an empty internal class with no members, state or behaviour.
 */
package app.home2

internal class HomeConstructorMarker
