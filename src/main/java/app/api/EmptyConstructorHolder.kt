/*
 * Declares a bodiless class whose only constructor is private, so it cannot be instantiated.
 */
package app.api

internal class EmptyConstructorHolder
private constructor()
