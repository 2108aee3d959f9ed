/*
 * Declares an empty final class with only a no-argument constructor.
 */
package app.catalog.ui

final class DefaultConstructorMarkerHolder {
    constructor()
}
